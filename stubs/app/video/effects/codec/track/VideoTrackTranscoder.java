package app.video.effects.codec.track;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Stand-in for the transcoding engine's video track transcoder (not on Maven Central). Each video
 * sample goes through the frame listener before it is copied. outputFormat describes the re-encoded
 * video that a GL encoder would make; this stand-in re-encodes nothing, so it is not used.
 */
public class VideoTrackTranscoder extends TrackTranscoder {
    private final SurfaceFrameListener frameListener;

    public VideoTrackTranscoder(MediaExtractor extractor, int trackIndex, MediaFormat outputFormat,
                                MuxerWrapper muxer, SurfaceFrameListener frameListener) {
        super(extractor, trackIndex, muxer);
        this.frameListener = frameListener;
    }

    @Override
    void onSample(long presentationTimeUs) {
        frameListener.onFrameAvailable(presentationTimeUs);
    }
}
