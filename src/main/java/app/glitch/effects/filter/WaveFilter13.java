/*
 * Shifts rows sideways by a sine of height rounded down to whole steps.
 */
package app.glitch.effects.filter;

import android.content.Context;

/**
 * A wave in steps, like a pixelated sway.
 */
public class WaveFilter13 extends ShaderEffectFilter {
    public WaveFilter13(Context context) {
        // floor(sin * 5) gives whole numbers from -5 to 5, so at strength 0.5 the shift moves in
        // steps of 0.005.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.x += floor(sin(uv.y * 10.0 + offset) * 5.0) * 0.01 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
