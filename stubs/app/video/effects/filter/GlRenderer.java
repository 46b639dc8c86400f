package app.video.effects.filter;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.video.effects.codec.track.SurfaceSource;
import media.render.pipeline.core.BaseFilter;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the transcoding engine's renderer (not on Maven Central). Each frame its surface
 * source renders draws the input filter and then every added filter, so their hooks run. There is
 * no EGL surface here: what the filters draw reaches no encoder.
 */
public class GlRenderer implements GLSurfaceView.Renderer {
    private final List<BaseFilter> filters = new ArrayList<>();
    private BaseFilter inputFilter;
    private int width;
    private int height;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The source's frames are drawn by this renderer from now on.
     */
    public void setSurfaceSource(SurfaceSource surfaceSource) {
        surfaceSource.setRenderer(this);
    }

    public void setInputFilter(BaseFilter inputFilter) {
        this.inputFilter = inputFilter;
    }

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    /**
     * Sizes the output to the size given to onSurfaceChanged.
     */
    public void prepare() {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        inputFilter.drawFrame(null);
        for (BaseFilter filter : filters) {
            filter.drawFrame(null);
        }
    }

    /**
     * Drops the added filters.
     */
    public void release() {
        filters.clear();
    }
}
