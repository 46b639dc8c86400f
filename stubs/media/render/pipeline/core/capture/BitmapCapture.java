package media.render.pipeline.core.capture;

import android.graphics.Bitmap;

/**
 * Stand-in for the GL camera-filter library's frame capture (not on Maven Central): holds the
 * listener that receives a captured frame.
 */
public class BitmapCapture {

    public interface OnCaptureListener {
        void onCapture(Bitmap bitmap);
    }
}
