/*
 * Emits full-width thin stripes only in the top rows 0 to 29, picking each row with seven-in-ten
 * odds and giving larger first parameters of 0.2 to 0.4.
 */
package com.quavarel.custom.editor.shader;

public class StripeGeneratorB extends RandomRange {

    public static float[] generate() {
        // Six floats per stripe: x start, x end, y start, y end and two random parameters
        float[] metaData = new float[120];
        int p = 0;
        for (int y = 0; y < 30; y++) {
            if (Math.random() > 0.3) {
                float start = y / 100f;
                float height = (float) randomBetween(0.01, 0.02);
                // Each stripe moves y at least two rows, so at most 15 fit and at least 30 of the
                // 120 floats stay zero.
                y += (int) (height * 110.0f);

                metaData[p++] = 0.f;
                metaData[p++] = 1.f;
                metaData[p++] = start;
                metaData[p++] = start + height;

                metaData[p++] = (float) randomBetween(0.2 * 1, 0.4 * 1);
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
