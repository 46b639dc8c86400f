/*
 * Glitch effect: inside a lit block, red is read from one side and blue from the other, while
 * green and alpha stay in place.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;
import com.quavarel.custom.editor.shader.GridGenerator;

/**
 * Blocks split into shifted colour channels. Slice layout from GridGenerator.
 */
public class GlitchFilter3 extends ShaderEffectFilter {
    public GlitchFilter3(Context context) {
        // At strength 0.5, s is half the block's shift, so a shift of 0.04 puts red and blue 0.04
        // of the width apart.
        super(0.5f, GridGenerator.generate(), "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 g = glitchShift(uv);\n"
                + "  vec2 s = vec2(g.x * flicker(g.y) * sliderValue, 0.0);\n"
                + "  vec4 c = texture2D(inputImageTexture, uv);\n"
                + "  gl_FragColor = vec4(texture2D(inputImageTexture, uv + s).r, c.g, texture2D(inputImageTexture, uv - s).b, c.a);\n"
                + "}\n");
    }
}
