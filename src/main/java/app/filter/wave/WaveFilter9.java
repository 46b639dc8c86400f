/*
 * Moves x by a sine of the height and y by a cosine of the width, both running with time, giving
 * crossed ripples.
 */
package app.filter.wave;

import android.content.Context;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * Small crossing waves, like looking through water.
 */
public class WaveFilter9 extends ShaderEffectFilter {
    public WaveFilter9(Context context) {
        // At strength 0.5 each axis moves at most 0.005.
        super(0.5f, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv += vec2(sin(uv.y * 30.0 + offset), cos(uv.x * 30.0 + offset)) * 0.01 * sliderValue;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
