package media.render.pipeline.core;

/**
 * Stand-in for the GL camera-filter library's chain node (not on Maven Central): one step of the
 * render chain, drawn once for every frame the pipeline renders.
 */
public abstract class RenderNode {

    /**
     * Draws this node's part of one frame. frame holds the source's data for it (the camera's
     * preview bytes), or null when the frame has none.
     */
    public abstract void drawFrame(byte[] frame);
}
