/*
 * Shifts each row sideways by a moving sine of its height.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * Rows sway sideways in a sine wave.
 */
public class WaveFilter extends ShaderEffectFilter {
    public WaveFilter(Context context) {
        // At strength 0.5 rows move at most 0.02 of the width; 20.0 fits about three waves from
        // top to bottom.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.x += sin(uv.y * 20.0 + offset) * 0.04 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
