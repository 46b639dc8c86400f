package media.render.pipeline.source;

import android.hardware.Camera;

import media.render.pipeline.core.AbstractSource;
import media.render.pipeline.core.GlRenderer;

/**
 * Stand-in for the GL camera-filter library's camera source (not on Maven Central): starts the
 * camera preview and renders one frame through the chain for each preview frame the camera
 * delivers.
 */
public class CameraSource extends AbstractSource implements Camera.PreviewCallback {
    private final Camera camera;

    public CameraSource(Camera camera, Camera.Size size) {
        this.camera = camera;
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    public void start(GlRenderer renderer) {
        super.start(renderer);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        renderer.renderFrame(data);
    }
}
