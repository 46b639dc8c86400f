/*
 * Glitch effect: pixels inside a lit slice record move sideways by that record's shift, wrapping
 * round at the edges.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;
import com.quavarel.custom.editor.shader.SliceGenerator;

/**
 * Slices of rows jump sideways. Slice layout from SliceGenerator.
 */
public class GlitchFilter2 extends ShaderEffectFilter {
    public GlitchFilter2(Context context) {
        // At strength 0.5 the factor 2.0 cancels, so a shift of 0.1 moves pixels 0.1 of the width;
        // outside every record nothing moves.
        super(0.5f, SliceGenerator.generate(), "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 g = glitchShift(uv);\n"
                + "  uv.x = fract(uv.x + g.x * flicker(g.y) * sliderValue * 2.0);\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
