/*
 * Shifts rows sideways by a slow sine of height, about two-thirds of one wave from top to bottom.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * One slow, wide wave bends the picture.
 */
public class WaveFilter8 extends ShaderEffectFilter {
    public WaveFilter8(Context context) {
        // At strength 0.5 rows move at most 0.04 of the width.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.x += sin(uv.y * 4.0 + offset) * 0.08 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
