package app.video.effects.codec.track;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the transcoding engine's frame listener (not on Maven Central): told of each video
 * frame, by its presentation time, as the video track is transcoded.
 */
public interface SurfaceFrameListener {

    SurfaceTexture getSurfaceTexture();

    void onFrameAvailable(long presentationTimeUs);
}
