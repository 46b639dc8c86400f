package com.ellerio.glitchphoto.videditor;

/**
 * Stand-in for the generated native key holder of the app this came from. It holds no key: the
 * shader sources stay encoded in this build.
 */
public class Secrets {

    /**
     * There is no key for any package: always empty.
     */
    public String getKeyEnc(String packageName) {
        return "";
    }
}
