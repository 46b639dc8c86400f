/*
 * Rotates pixels round the centre by an angle that swings with time and fades to zero at distance
 * 0.5.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * The middle twists one way and back, the edges stay.
 */
public class WaveFilter7 extends ShaderEffectFilter {
    public WaveFilter7(Context context) {
        // At strength 0.5 the centre turns at most 0.5 radians; a pixel 0.25 out gets half that
        // angle.
        super(0.5f, null, "void main() {\n"
                + "  vec2 d = textureCoordinate - 0.5;\n"
                + "  float a = sin(offset) * sliderValue * (1.0 - min(length(d) * 2.0, 1.0));\n"
                + "  gl_FragColor = texture2D(inputImageTexture, 0.5 + mat2(cos(a), sin(a), -sin(a), cos(a)) * d);\n"
                + "}\n");
    }
}
