/*
 * Fills a 120-float array with up to 20 horizontal slices of six floats each, choosing band rows
 * with even odds and giving each slice small random parameters.
 */
package com.quavarel.custom.editor.shader;

public class SliceGenerator extends RandomRange {
    public static float[] generate() {
        // Six floats per slice: x start, x end, y start, y end and two random parameters
        float[] metaData = new float[120];
        int p = 0;
        for (int y = 0; y < 100; y++) {
            if (Math.random() > 0.5) {
                float start = y / 100f;
                float height = (float) randomBetween(0.1, 0.3);
                y += (int) (height * 90.0f);
                float end = start + height;

                for (int x = 0; x < 100; x++) {
                    if (Math.random() > 0.5) {
                        float toffset = x / 100f;
                        metaData[p++] = toffset;
                        // The x end is the offset plus one, so each slice reaches the right edge
                        // at 1.0 or beyond it.
                        metaData[p++] = toffset + 1;
                        metaData[p++] = start;
                        metaData[p++] = end;

                        metaData[p++] = (float) randomBetween(0.01 * 1, 0.05 * 1);
                        metaData[p++] = (float) randomBetween(0, 1);

                        // With the loop's increment x moves 91 columns, so a band holds at most
                        // two slices, for example at x 0 and x 91.
                        x += 90;
                    }
                    if (p >= 120) {
                        return metaData;
                    }
                }
            }
            if (p >= 120) {
                return metaData;
            }
        }
        return metaData;
    }
}
