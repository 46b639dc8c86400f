/*
 * Pushes pixels toward or away from the centre by a sine of their distance, so the rings travel
 * outward as time grows.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * Ripples run out from the centre.
 */
public class WaveFilter4 extends ShaderEffectFilter {
    public WaveFilter4(Context context) {
        // max(r, 0.001) keeps the centre pixel from dividing by zero; at strength 0.5 the push
        // peaks at 0.01.
        super(0.5f, null, "void main() {\n"
                + "  vec2 d = textureCoordinate - 0.5;\n"
                + "  float r = length(d);\n"
                + "  vec2 uv = textureCoordinate + d / max(r, 0.001) * sin(r * 40.0 - offset * 2.0) * 0.02 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
