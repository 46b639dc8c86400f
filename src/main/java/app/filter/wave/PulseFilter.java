package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * The picture beats: it zooms in and out in time.
 */
public class PulseFilter extends ShaderEffectFilter {
    public PulseFilter(Context context) {
        super(0.5f, null, "void main() {\n"
                + "  float s = 1.0 - 0.1 * sliderValue * (0.5 + 0.5 * sin(offset * 2.0));\n"
                + "  gl_FragColor = texture2D(inputImageTexture, 0.5 + (textureCoordinate - 0.5) * s);\n"
                + "}\n");
    }
}
