/*
 * Stretches and squeezes the picture vertically about its middle, by an amount that varies across
 * x and with time.
 */
package app.glitch.effects.filter;

import android.content.Context;

/**
 * The picture squeezes and stretches like jelly.
 */
public class WaveFilter11 extends ShaderEffectFilter {
    public WaveFilter11(Context context) {
        // At strength 0.5 the vertical scale swings between 0.95 and 1.05.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.y = 0.5 + (uv.y - 0.5) * (1.0 + 0.1 * sliderValue * sin(offset + uv.x * 6.0));\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
