package media.render.pipeline.output.record;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import media.render.pipeline.core.RenderNode;

/**
 * Stand-in for the GL camera-filter library's video recorder (not on Maven Central). There is no
 * encoder here, so the file at the output path is this stand-in's own, not a playable video: the
 * video size (two ints) followed by every preview frame rendered while recording, as the camera
 * delivered it. No sound is recorded.
 */
public class VideoRecorder extends RenderNode {
    private final String path;
    private int width;
    private int height;
    private DataOutputStream out;

    public VideoRecorder(String path) {
        this.path = path;
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void start() {
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            out.writeInt(width);
            out.writeInt(height);
        } catch (IOException e) {
            e.printStackTrace();
            out = null;
        }
    }

    public void stop() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }

    @Override
    public void drawFrame(byte[] frame) {
        if (out == null || frame == null) {
            return;
        }
        try {
            out.write(frame);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
