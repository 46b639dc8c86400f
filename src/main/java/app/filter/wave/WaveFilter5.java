/*
 * Splits the colours: red and blue are read from opposite sides by a moving sine of the row's
 * height.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * The red and blue channels sway in opposite waves.
 */
public class WaveFilter5 extends ShaderEffectFilter {
    public WaveFilter5(Context context) {
        // At strength 0.5, w peaks at 0.01, so red and blue end up to 0.02 apart and swap sides as
        // the sine changes sign.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 w = vec2(sin(uv.y * 25.0 + offset) * 0.02 * sliderValue, 0.0);\n"
                + "  vec4 c = texture2D(inputImageTexture, uv);\n"
                + "  gl_FragColor = vec4(texture2D(inputImageTexture, uv + w).r, c.g, texture2D(inputImageTexture, uv - w).b, c.a);\n"
                + "}\n");
    }
}
