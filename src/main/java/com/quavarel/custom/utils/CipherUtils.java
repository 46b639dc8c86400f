package com.quavarel.custom.utils;

import java.security.GeneralSecurityException;

/**
 * Decodes the filters' hidden shader sources. This build decodes none: every call throws, and each
 * filter, which catches it, keeps its pass-through shader.
 */
public class CipherUtils {

    public static String decrypt(String key, String data) throws GeneralSecurityException {
        throw new GeneralSecurityException(
                "This build decodes no shader source; the filter keeps its pass-through shader");
    }
}
