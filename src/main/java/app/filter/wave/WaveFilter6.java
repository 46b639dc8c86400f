/*
 * Shifts pixels sideways by a sine of x plus y, so the crests run diagonally.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * A diagonal wave runs across the picture.
 */
public class WaveFilter6 extends ShaderEffectFilter {
    public WaveFilter6(Context context) {
        // At strength 0.5 the shift peaks at 0.015 of the width.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.x += sin((uv.x + uv.y) * 25.0 + offset) * 0.03 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
