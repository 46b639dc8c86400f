package media.render.pipeline.core;

/**
 * Stand-in for the GL camera-filter library's frame source (not on Maven Central): gives the
 * renderer its frames, of width x height.
 */
public abstract class AbstractSource {
    protected GlRenderer renderer;
    protected int width;
    protected int height;

    /**
     * Starts sending frames to the renderer.
     */
    public void start(GlRenderer renderer) {
        this.renderer = renderer;
    }
}
