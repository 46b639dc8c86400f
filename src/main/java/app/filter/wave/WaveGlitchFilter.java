/*
 * Adds glitch tearing to a gentle row sway: a lit stripe record adds its own sideways shift on top
 * of the sway.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;
import com.quavarel.custom.editor.shader.StripeGenerator;

/**
 * A soft wave with thin stripes torn sideways. Slice layout from StripeGenerator.
 */
public class WaveGlitchFilter extends ShaderEffectFilter {
    public WaveGlitchFilter(Context context) {
        // At strength 0.5 the sway peaks at 0.005, while a lit record's shift is added in full.
        super(0.5f, StripeGenerator.generate(), "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 g = glitchShift(uv);\n"
                + "  uv.x += sin(uv.y * 10.0 + offset) * 0.01 * sliderValue + g.x * flicker(g.y) * sliderValue * 2.0;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
