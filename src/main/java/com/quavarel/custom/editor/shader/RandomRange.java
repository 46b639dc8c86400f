/*
 * Scales Math.random() linearly into the half-open range from low up to high.
 */
package com.quavarel.custom.editor.shader;

public class RandomRange {

    public static double randomBetween(double low, double high) {
        return ((high - low) * Math.random()) + low;
    }
}
