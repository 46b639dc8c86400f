package app.video.effects.codec.track;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Stand-in for the transcoding engine's audio track transcoder (not on Maven Central): copies the
 * audio samples. outputFormat describes the re-encoded audio an encoder would make; this stand-in
 * re-encodes nothing, so it is not used.
 */
public class AudioTrackTranscoder extends TrackTranscoder {

    public AudioTrackTranscoder(MediaExtractor extractor, int trackIndex, MediaFormat outputFormat,
                                MuxerWrapper muxer) {
        super(extractor, trackIndex, muxer);
    }
}
