/*
 * Brightens and darkens rolling horizontal bands by scaling the colour with a sine of height and
 * time.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * Bands of light roll down the picture.
 */
public class WaveFilter10 extends ShaderEffectFilter {
    public WaveFilter10(Context context) {
        // At strength 0.5 brightness swings between 0.8 and 1.2 times the original; alpha is
        // untouched.
        super(0.5f, null, "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  c.rgb *= 1.0 + sin(textureCoordinate.y * 30.0 - offset * 2.0) * 0.4 * sliderValue;\n"
                + "  gl_FragColor = c;\n"
                + "}\n");
    }
}
