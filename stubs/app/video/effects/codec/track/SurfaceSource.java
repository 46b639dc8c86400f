package app.video.effects.codec.track;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the transcoding engine's decoder surface (not on Maven Central): each frame it is
 * told of is drawn by its renderer.
 */
public class SurfaceSource {
    private int width;
    private int height;
    private SurfaceTexture surfaceTexture;
    private GLSurfaceView.Renderer renderer;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Where a decoder would draw its frames, of the size set; this stand-in decodes none.
     */
    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
            surfaceTexture.setDefaultBufferSize(width, height);
        }
        return surfaceTexture;
    }

    /**
     * Draws the frame shown at presentationTimeUs through the renderer.
     */
    public void renderFrame(long presentationTimeUs) {
        renderer.onDrawFrame(null);
    }
}
