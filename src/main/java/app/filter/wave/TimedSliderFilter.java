package app.filter.wave;

import app.glitch.effects.filter.ShaderEffectFilter;

/**
 * The picture slides sideways and back, wrapping round, as far as the slider says.
 */
public class TimedSliderFilter extends ShaderEffectFilter {
    public TimedSliderFilter(float sliderValue) {
        super(sliderValue, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.x = fract(uv.x + sin(offset) * sliderValue * 0.1);\n"
                + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                + "}\n");
    }
}
