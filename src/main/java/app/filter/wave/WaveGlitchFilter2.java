/*
 * Sways columns up and down, then moves pixels of lit stripe records sideways with wrap and
 * rotates their colour channels.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;
import com.quavarel.custom.editor.shader.StripeGeneratorB;

/**
 * A vertical wave with stripes near the top torn sideways and recoloured. Slice layout from StripeGeneratorB.
 */
public class WaveGlitchFilter2 extends ShaderEffectFilter {
    public WaveGlitchFilter2(Context context) {
        // step(0.001, s) picks the rotated colours (red from green, green from blue, blue from
        // red) only where the shift is at least 0.001, so negative shifts move pixels but keep
        // their colour.
        super(0.5f, StripeGeneratorB.generate(), "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 g = glitchShift(uv);\n"
                + "  float s = g.x * flicker(g.y) * sliderValue;\n"
                + "  uv.y += sin(uv.x * 12.0 + offset) * 0.01 * sliderValue;\n"
                + "  vec4 c = texture2D(inputImageTexture, vec2(fract(uv.x + s), uv.y));\n"
                + "  gl_FragColor = vec4(mix(c.rgb, c.gbr, step(0.001, s)), c.a);\n"
                + "}\n");
    }
}
