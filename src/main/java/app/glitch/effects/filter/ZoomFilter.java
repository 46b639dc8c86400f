package app.glitch.effects.filter;

/**
 * A zoom blur out of the centre, as long as the slider says, breathing in time.
 */
public class ZoomFilter extends ShaderEffectFilter {
    public ZoomFilter(float sliderValue) {
        super(sliderValue, null, "void main() {\n"
                + "  vec2 d = (textureCoordinate - 0.5) * sliderValue * 0.02 * (0.5 + 0.5 * sin(offset));\n"
                + "  vec4 c = vec4(0.0);\n"
                + "  for (int i = 0; i < 8; i++) c += texture2D(inputImageTexture, textureCoordinate - d * float(i));\n"
                + "  gl_FragColor = c / 8.0;\n"
                + "}\n");
    }
}
