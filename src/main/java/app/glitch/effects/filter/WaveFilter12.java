/*
 * Moves red and blue vertically by sines of x and time that are 2 radians out of step, while green
 * stays put.
 */
package app.glitch.effects.filter;

import android.content.Context;

/**
 * The colour channels ripple up and down out of step.
 */
public class WaveFilter12 extends ShaderEffectFilter {
    public WaveFilter12(Context context) {
        // At strength 0.5 each shift peaks at 0.01 of the height; 20.0 fits about three waves
        // across.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  float w = uv.x * 20.0 + offset;\n"
                + "  vec4 c = texture2D(inputImageTexture, uv);\n"
                + "  gl_FragColor = vec4(texture2D(inputImageTexture, uv + vec2(0.0, sin(w) * 0.02 * sliderValue)).r, c.g,\n"
                + "      texture2D(inputImageTexture, uv + vec2(0.0, sin(w + 2.0) * 0.02 * sliderValue)).b, c.a);\n"
                + "}\n");
    }
}
