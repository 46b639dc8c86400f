package media.render.pipeline.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import media.render.pipeline.core.capture.BitmapCapture;
import media.render.pipeline.output.record.VideoRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL camera-filter library's renderer (not on Maven Central). Each frame it is
 * asked to render draws every filter of the chain in order, then the recorder when there is one.
 * There is no GL surface here: nothing reaches the view, and a captured frame is a plain one.
 */
public class GlRenderer {
    private final AbstractSource source;
    private final SurfaceFitView view;
    private final VideoRecorder recorder;
    private final List<BaseFilter> filters = new ArrayList<>();

    /**
     * recorder is null when no output was asked for.
     */
    public GlRenderer(AbstractSource source, SurfaceFitView view, VideoRecorder recorder) {
        this.source = source;
        this.view = view;
        this.recorder = recorder;
    }

    /**
     * Adds the filter at the end of the chain; a null filter, or one already in the chain, is
     * skipped.
     */
    public void addFilter(BaseFilter filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void removeFilter(BaseFilter filter) {
        filters.remove(filter);
    }

    public void clearFilters() {
        filters.clear();
    }

    /**
     * The filters in chain order, then the recorder when an output was set.
     */
    public List<RenderNode> getFilters() {
        List<RenderNode> nodes = new ArrayList<RenderNode>(filters);
        if (recorder != null) {
            nodes.add(recorder);
        }
        return nodes;
    }

    /**
     * Renders one frame through the chain; frame is the source's data for it, or null.
     */
    public void renderFrame(byte[] frame) {
        for (RenderNode node : getFilters()) {
            node.drawFrame(frame);
        }
    }

    /**
     * Renders a frame and hands the listener a black frame of the output size: the view's size
     * once it is laid out, the source's size before that.
     */
    public void captureBitmap(BitmapCapture.OnCaptureListener listener) {
        renderFrame(null);
        boolean laidOut = view.getWidth() > 0 && view.getHeight() > 0;
        Bitmap bitmap = Bitmap.createBitmap(laidOut ? view.getWidth() : source.width,
                laidOut ? view.getHeight() : source.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        listener.onCapture(bitmap);
    }
}
