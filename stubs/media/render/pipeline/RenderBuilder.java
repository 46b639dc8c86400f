package media.render.pipeline;

import android.hardware.Camera;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import media.render.pipeline.core.BaseFilter;
import media.render.pipeline.core.GlRenderer;
import media.render.pipeline.output.record.VideoRecorder;
import media.render.pipeline.source.CameraSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL camera-filter library's builder (not on Maven Central): a camera source, a
 * filter chain and an optional recorder, put together into a renderer for a view.
 */
public class RenderBuilder {
    private final CameraSource source;
    private final List<BaseFilter> filters = new ArrayList<>();
    private VideoRecorder recorder;

    private RenderBuilder(CameraSource source) {
        this.source = source;
    }

    public static RenderBuilder create(Camera camera, Camera.Size size) {
        return new RenderBuilder(new CameraSource(camera, size));
    }

    /**
     * A null filter is skipped.
     */
    public RenderBuilder setFilter(BaseFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    /**
     * video and audio say what the recording should hold; this stand-in records the picture only.
     */
    public RenderBuilder setOutput(String path, boolean video, boolean audio) {
        recorder = new VideoRecorder(path);
        return this;
    }

    /**
     * Builds the renderer and starts the camera preview into it.
     */
    public GlRenderer into(SurfaceFitView view) {
        GlRenderer renderer = new GlRenderer(source, view, recorder);
        for (BaseFilter filter : filters) {
            renderer.addFilter(filter);
        }
        source.start(renderer);
        return renderer;
    }
}
