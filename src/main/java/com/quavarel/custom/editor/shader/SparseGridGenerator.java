/*
 * Builds up to 20 random rectangles in GridGenerator's layout, but tests only every tenth row and
 * column before adding its random skips, giving fewer, more spread-out cells.
 */
package com.quavarel.custom.editor.shader;

public class SparseGridGenerator extends RandomRange {
    public static float[] generate() {
        // Six floats per cell: x start, x end, y start, y end and two random parameters
        float[] metaData = new float[120];
        int p = 0;
        for (int y = 0; y < 100f; y += 10) {
            if (Math.random() > 0.5) {
                float start = y / 100f;
                float height = (float) randomBetween(0.1, 0.3);
                // The skip adds to the step of 10, so height 0.1 moves y from 0 to 19, and later
                // bands no longer start on multiples of ten.
                y += (int) (height * 90.0f);
                float end = start + height;

                for (int x = 0; x < 100f; x += 10) {
                    if (Math.random() > 0.5) {
                        float toffset = x / 100f;
                        float twidth = (float) randomBetween(0.3, 0.5);

                        metaData[p++] = toffset;
                        metaData[p++] = toffset + twidth;
                        metaData[p++] = start;
                        metaData[p++] = end;

                        metaData[p++] = (float) randomBetween(0.05 * 1, 0.2 * 1);
                        metaData[p++] = (float) randomBetween(0, 3);

                        // The product is cast back to int; width 0.3 moves x by 27 plus the step
                        // of 10.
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
