/*
 * Glitch effect: lit slice records move pixels sideways with wrap, and red is read from twice as
 * far.
 */
package app.glitch.effects.filter;

import android.content.Context;

import com.quavarel.custom.editor.shader.SliceGeneratorB;

/**
 * Tall slices jump sideways, their red channel further. Slice layout from SliceGeneratorB.
 */
public class GlitchFilter6 extends ShaderEffectFilter {
    public GlitchFilter6(Context context) {
        // At strength 0.5, s equals the record's shift, so a shift of 0.05 moves green, blue and
        // alpha by 0.05 and red by 0.1.
        super(0.5f, SliceGeneratorB.generate(), "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 g = glitchShift(uv);\n"
                + "  float s = g.x * flicker(g.y) * sliderValue * 2.0;\n"
                + "  vec4 c = texture2D(inputImageTexture, vec2(fract(uv.x + s), uv.y));\n"
                + "  gl_FragColor = vec4(texture2D(inputImageTexture, vec2(fract(uv.x + s * 2.0), uv.y)).r, c.gba);\n"
                + "}\n");
    }
}
