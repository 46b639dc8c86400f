/*
 * Maps picture colours through a lookup table decoded from a resource bitmap. The table is
 * uploaded to its own GL texture when the program's uniforms are located, and again on the first
 * frame after the resource changes. Each frame then binds it to texture unit 1 beside the picture
 * and passes the strength.
 */
package app.glitch.effects.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import media.render.pipeline.core.BaseFilter;

/**
 * Colour filter: the raw image is a colour lookup table read across its width, one curve per
 * channel (a channel's value picks the column, the table's same channel gives the new value),
 * mixed with the picture by strength (0 leaves the picture as it is).
 */
public class ResourceFilter extends BaseFilter {
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D lookupTexture;\n"
            + "uniform float strength;\n"
            + "void main() {\n"
            + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  vec3 m = vec3(texture2D(lookupTexture, vec2(c.r, 0.5)).r,\n"
            + "      texture2D(lookupTexture, vec2(c.g, 0.5)).g, texture2D(lookupTexture, vec2(c.b, 0.5)).b);\n"
            + "  gl_FragColor = vec4(mix(c.rgb, m, strength), c.a);\n"
            + "}\n";

    private final Context context;
    private int iconRes;
    private float strength;
    private int strengthLocation;
    private int lookupLocation;
    /**
     * The GL texture name stays 0 until the first successful upload; after that the same texture
     * is reused for every later table.
     */
    private int lookupTexture;
    // Set when the icon changes; the table is uploaded on the next frame, on the GL thread.
    private boolean iconChanged;

    /**
     * strength is not clamped: 0 keeps the picture, 1 uses the table's colours, and 0.3 gives 70%
     * picture and 30% table.
     */
    public ResourceFilter(Context context, int rawRes, float strength) {
        this.context = context;
        this.iconRes = rawRes;
        this.strength = strength;
        setFragmentShader(FRAGMENT_SHADER);
    }

    public void setIconRes(int rawRes) {
        // Passing the current id leaves the flag clear, so no upload happens.
        if (rawRes != iconRes) {
            iconRes = rawRes;
            iconChanged = true;
        }
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        strengthLocation = GLES20.glGetUniformLocation(programId, "strength");
        lookupLocation = GLES20.glGetUniformLocation(programId, "lookupTexture");
        loadLookupTexture();
    }

    @Override
    protected void updateUniforms() {
        super.updateUniforms();
        if (iconChanged) {
            loadLookupTexture();
        }
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(strengthLocation, strength);
        // The picture stays on unit 0; the table goes on unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
        GLES20.glUniform1i(lookupLocation, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    private void loadLookupTexture() {
        // The flag is cleared before decoding, so a resource that fails to decode is not retried
        // every frame, and the earlier table stays in use.
        iconChanged = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
        if (bitmap == null) {
            return;
        }
        // A texture is generated only once; later uploads replace its contents.
        if (lookupTexture == 0) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            lookupTexture = textures[0];
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
        // Linear filtering blends neighbouring columns, and clamping makes a channel value of 1.0
        // read the last column instead of blending with the first.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Restores unit 0 as the active unit, as applyUniforms also does, so the picture's unit is
        // left undisturbed.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // GL holds its own copy after texImage2D, so the bitmap's memory can be freed straight
        // away.
        bitmap.recycle();
    }
}
