/*
 * Shifts each column up or down by a moving sine of its horizontal position.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * Columns sway up and down in a sine wave.
 */
public class WaveFilter3 extends ShaderEffectFilter {
    public WaveFilter3(Context context) {
        // At strength 0.5 columns move at most 0.02 of the height; 15.0 fits about 2.4 waves from
        // left to right.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.y += sin(uv.x * 15.0 + offset) * 0.04 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
