/*
 * Stands in for GL as simple bookkeeping. Programs get ids counting up from 1. Each
 * uniform-location lookup gets a new location equal to its position in a list that remembers the
 * name and program. The uniform setters store values by location. Each draw then copies the values
 * whose location belongs to the program in use. clear() resets only the per-frame output, so
 * locations, values and the program count build up for as long as the class is loaded.
 */
package com.ellerio.glitchphoto.videditor.activity;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test shadow of GLES20 that keeps, for each draw, the uniforms (by name) its program had been
 * given, and for each uploaded texture the resource its bitmap was decoded from.
 */
@Implements(GLES20.class)
public class GlUniformRecorder extends ShadowGLES20 {
    static final List<Map<String, Number>> draws = new ArrayList<>();
    static final List<Integer> textureResources = new ArrayList<>();
    private static final List<String> names = new ArrayList<>();
    private static final List<Integer> programs = new ArrayList<>();
    /**
     * Holds the last value set per location. Values from earlier frames stay and show up in later
     * draws of the same program.
     */
    private static final Map<Integer, Number> values = new HashMap<>();
    private static int program;
    private static int programCount;

    static void clear() {
        draws.clear();
        textureResources.clear();
    }

    @Implementation
    protected static int glCreateProgram() {
        // Pre-increment makes the first program 1, so no program id is 0.
        return ++programCount;
    }

    @Implementation
    protected static void glUseProgram(int program) {
        GlUniformRecorder.program = program;
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        names.add(name);
        programs.add(program);
        // Locations are 1-based list sizes, so location n maps to index n - 1 of names and
        // programs. Asking twice for the same name gives two different locations.
        return names.size();
    }

    @Implementation
    protected static void glUniform1f(int location, float value) {
        values.put(location, value);
    }

    @Implementation
    protected static void glUniform1i(int location, int value) {
        values.put(location, value);
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        Map<String, Number> draw = new HashMap<>();
        for (Map.Entry<Integer, Number> entry : values.entrySet()) {
            // Keeps a value only if its location was handed out for the current program. A draw
            // with no matching values records an empty map.
            if (programs.get(entry.getKey() - 1) == program) {
                draw.put(names.get(entry.getKey() - 1), entry.getValue());
            }
        }
        draws.add(draw);
    }

    @Implements(GLUtils.class)
    public static class Textures {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // Records the resource id the bitmap was decoded from, as tracked by the bitmap
            // shadow, in upload order for the frame.
            textureResources.add(shadowOf(bitmap).getCreatedFromResId());
        }
    }
}
