package app.glitch.effects.filter;

/**
 * The red and blue channels shift apart by the slider, jittering in time.
 */
public class ShiftFilter extends ShaderEffectFilter {
    public ShiftFilter(float sliderValue) {
        super(sliderValue, null, "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec2 s = vec2(sliderValue * 0.01 * (1.0 + 0.5 * sin(offset * 3.0)), 0.0);\n"
                + "  vec4 c = texture2D(inputImageTexture, uv);\n"
                + "  gl_FragColor = vec4(texture2D(inputImageTexture, uv + s).r, c.g, texture2D(inputImageTexture, uv - s).b, c.a);\n"
                + "}\n");
    }
}
