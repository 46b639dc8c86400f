/*
 * Emits up to 20 full-width horizontal stripes of six floats each, starting a stripe at nine in
 * ten rows tried until the 120-float array is full.
 */
package com.quavarel.custom.editor.shader;

public class StripeGenerator extends RandomRange {

    public static float[] generate() {
        // Six floats per stripe: x start, x end, y start, y end and two random parameters
        float[] metaData = new float[120];
        int p = 0;
        for (int y = 0; y < 100; y++) {
            if (Math.random() > 0.1) {
                float start = y / 100f;
                float height = (float) randomBetween(0.01, 0.04);
                // Skipping twice the height in rows keeps stripes apart: height 0.03 skips 6 rows
                // plus one, 7 rows after a 3-row stripe.
                y += (int) (height * 200.0f);

                metaData[p++] = 0.f;
                metaData[p++] = 1.f;
                metaData[p++] = start;
                metaData[p++] = start + height;

                metaData[p++] = (float) randomBetween(0.01 * 1, 0.03 * 1);
                metaData[p++] = (float) randomBetween(0, 3);

                if (p >= 120) {
                    return metaData;
                }
            }
            if (p >= 120) {
                return metaData;
            }
        }
        return metaData;
    }
}
