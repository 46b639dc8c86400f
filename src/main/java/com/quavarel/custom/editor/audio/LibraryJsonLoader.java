/*
 * Reads the raw audiolib resource as UTF-8 text and parses it as one JSON array, closing the
 * stream; read and parse errors go to the caller.
 */
package com.quavarel.custom.editor.audio;

import android.content.Context;

import com.ellerio.glitchphoto.videditor.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class LibraryJsonLoader {

    public JSONArray readLibraryJson(Context context) throws IOException, JSONException {
        try (InputStream file = context.getResources().openRawResource(R.raw.audiolib)) {
            return new JSONArray(org.apache.commons.io.IOUtils.toString(file, java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}
