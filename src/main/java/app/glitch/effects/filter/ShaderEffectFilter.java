package app.glitch.effects.filter;

import android.opengl.GLES20;

import media.render.pipeline.core.BaseFilter;

/**
 * Shared plumbing of the plain-shader effects: a time offset ("offset", the same clock as
 * TimedOffsetFilter), a strength ("sliderValue"), the inherited filter type ("filterType") and,
 * for the glitch effects, a slice layout ("metaData", 20 records of x start, x end, y start, y end,
 * shift and a random parameter). Subclasses give only their main() and constructor.
 */
public class ShaderEffectFilter extends BaseFilter {
    private static final String HEADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float offset;\n"
            + "uniform float sliderValue;\n"
            + "uniform int filterType;\n";
    // glitchShift(uv) gives the shift and parameter of the record holding uv, or 0 outside them;
    // flicker(p) turns a record on or off about five times a second, at random by its parameter.
    private static final String GLITCH_HEADER = "uniform float metaData[120];\n"
            + "vec2 glitchShift(vec2 uv) {\n"
            + "  vec2 s = vec2(0.0);\n"
            + "  for (int i = 0; i < 20; i++) {\n"
            + "    if (uv.x >= metaData[i * 6] && uv.x < metaData[i * 6 + 1]\n"
            + "        && uv.y >= metaData[i * 6 + 2] && uv.y < metaData[i * 6 + 3])\n"
            + "      s = vec2(metaData[i * 6 + 4], metaData[i * 6 + 5]);\n"
            + "  }\n"
            + "  return s;\n"
            + "}\n"
            + "float flicker(float p) {\n"
            + "  return step(0.5, fract(sin(floor(offset) + p * 91.0) * 43758.5453));\n"
            + "}\n";

    private int offsetLocation;
    private int sliderLocation;
    private int filterTypeLocation;
    private int metaDataLocation;
    private float offsetValue;
    private final float sliderValue;
    private final float[] metaData;
    private long lastTime;

    /**
     * metaData is null for the effects without a slice layout.
     */
    protected ShaderEffectFilter(float sliderValue, float[] metaData, String mainSource) {
        this.sliderValue = sliderValue;
        this.metaData = metaData;
        setFragmentShader(HEADER + (metaData == null ? "" : GLITCH_HEADER) + mainSource);
        lastTime = System.currentTimeMillis();
    }

    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        offsetLocation = GLES20.glGetUniformLocation(programId, "offset");
        sliderLocation = GLES20.glGetUniformLocation(programId, "sliderValue");
        filterTypeLocation = GLES20.glGetUniformLocation(programId, "filterType");
        metaDataLocation = GLES20.glGetUniformLocation(programId, "metaData");
    }

    @Override
    protected void updateUniforms() {
        super.updateUniforms();
        long diff = System.currentTimeMillis() - lastTime;
        // Restarts every 20 s (15 turns at 0.75 turns per second), like the sibling filters.
        if (diff > 20 * 1000) {
            lastTime = System.currentTimeMillis();
        }
        offsetValue = diff / 1000f * 2f * 3.14159f * 0.75f;
        GLES20.glUniform1i(filterTypeLocation, currentFilterType);
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(offsetLocation, offsetValue);
        GLES20.glUniform1f(sliderLocation, sliderValue);
        if (metaData != null) {
            GLES20.glUniform1fv(metaDataLocation, metaData.length, metaData, 0);
        }
    }
}
