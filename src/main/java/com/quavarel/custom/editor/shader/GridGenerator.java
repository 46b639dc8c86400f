/*
 * Builds a random grid of up to 20 rectangles, six floats each in a 120-float array, by scanning
 * rows and columns in hundredths and starting bands and cells with even odds.
 */
package com.quavarel.custom.editor.shader;

public class GridGenerator extends RandomRange {
    public static float[] generate() {
        // Six floats per cell: x start, x end, y start, y end and two random parameters
        float[] metaData = new float[120];
        int p = 0;
        for (int y = 0; y < 100; y++) {
            if (Math.random() > 0.5) {
                float start = y / 100f;
                float height = (float) randomBetween(0.1, 0.3);
                // Skips about 90 percent of the band height in rows, so bands can overlap a
                // little: height 0.3 skips 27 rows plus the loop's one, 28 rows against a 30-row
                // band; a late band can end past 1.0.
                y += (int) (height * 90.0f);
                float end = start + height;

                for (int x = 0; x < 100; x++) {
                    if (Math.random() > 0.5) {
                        float toffset = x / 100f;
                        float twidth = (float) randomBetween(0.3, 0.5);

                        metaData[p++] = toffset;
                        metaData[p++] = toffset + twidth;
                        metaData[p++] = start;
                        metaData[p++] = end;

                        metaData[p++] = (float) randomBetween(0.05 * 1, 0.2 * 1);
                        metaData[p++] = (float) randomBetween(0, 3);

                        // The float sum is cast back to int; width 0.4 moves x by 36 plus one.
                        x += 90.0f * twidth;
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
