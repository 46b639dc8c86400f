/*
 * Glitch effect: lit block records move pixels vertically with wrap and invert their colours.
 */
package app.glitch.effects.filter;

import android.content.Context;

import com.quavarel.custom.editor.shader.SparseGridGenerator;

/**
 * Scattered blocks jump up and turn negative. Slice layout from SparseGridGenerator.
 */
public class GlitchFilter7 extends ShaderEffectFilter {
    public GlitchFilter7(Context context) {
        // step inverts only where s is at least 0.001; at strength 0.5, s is half the record's
        // shift, so 0.2 moves pixels 0.1 of the height.
        super(0.5f, SparseGridGenerator.generate(), "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 g = glitchShift(uv);\n"
                + "  float s = g.x * flicker(g.y) * sliderValue;\n"
                + "  vec4 c = texture2D(inputImageTexture, vec2(uv.x, fract(uv.y + s)));\n"
                + "  gl_FragColor = vec4(mix(c.rgb, 1.0 - c.rgb, step(0.001, s)), c.a);\n"
                + "}\n");
    }
}
