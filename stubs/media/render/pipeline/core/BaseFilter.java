package media.render.pipeline.core;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the GL camera-filter library's filter base (not on Maven Central). A pass-through
 * shader pair until a subclass sets its own fragment shader. Its draw step does what a GL renderer
 * does with it: links the program on the first frame and then calls initUniformLocations() once,
 * and on every frame calls updateUniforms() then applyUniforms() before drawing the quad.
 */
public class BaseFilter extends RenderNode {
    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";
    // The whole output as a triangle strip, with the matching texture corners.
    private static final FloatBuffer POSITIONS = toBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    private static final FloatBuffer TEXTURE_COORDINATES = toBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    protected int programId;
    protected int currentFilterType;
    private String fragmentShader = FRAGMENT_SHADER;
    private boolean linked;
    private int positionLocation;
    private int textureCoordinateLocation;
    private int textureLocation;

    public BaseFilter() {
    }

    public void setFragmentShader(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void setFilterType(int filterType) {
        this.currentFilterType = filterType;
    }

    @Override
    public void drawFrame(byte[] frame) {
        if (!linked) {
            programId = linkProgram();
            linked = true;
            initUniformLocations();
        }
        GLES20.glUseProgram(programId);
        updateUniforms();
        applyUniforms();
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, POSITIONS);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, TEXTURE_COORDINATES);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
    }

    /**
     * Called once, right after the program is linked.
     */
    protected void initUniformLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        textureCoordinateLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        textureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
    }

    /**
     * Called on every frame before applyUniforms(), with the program in use.
     */
    protected void updateUniforms() {
    }

    /**
     * Called on every frame after updateUniforms(), just before the draw.
     */
    protected void applyUniforms() {
        // The picture to filter is on texture unit 0.
        GLES20.glUniform1i(textureLocation, 0);
    }

    private int linkProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
