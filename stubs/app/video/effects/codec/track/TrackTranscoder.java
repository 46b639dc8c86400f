package app.video.effects.codec.track;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Stand-in for the transcoding engine's track transcoders (not on Maven Central). Nothing is
 * decoded or encoded here: the source track's samples are copied into the muxer as they are,
 * under the source track's format. The tracks share one extractor and are read one after the
 * other, each selecting its track when it first steps and letting it go at its end.
 */
abstract class TrackTranscoder {
    // Sample buffer size when the track does not give its largest sample size.
    private static final int DEFAULT_BUFFER_SIZE = 1 << 20;

    private final MediaExtractor extractor;
    private final int trackIndex;
    private final MuxerWrapper muxer;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private ByteBuffer buffer;
    private int muxerTrackIndex;
    private boolean selected;
    private boolean done;

    TrackTranscoder(MediaExtractor extractor, int trackIndex, MuxerWrapper muxer) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.muxer = muxer;
    }

    public void start() {
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        buffer = ByteBuffer.allocateDirect(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : DEFAULT_BUFFER_SIZE);
        muxerTrackIndex = muxer.addTrack(format);
    }

    /**
     * Copies one sample; returns false when there was none to copy.
     */
    public boolean stepPipeline() {
        if (done) {
            return false;
        }
        if (!selected) {
            extractor.selectTrack(trackIndex);
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            selected = true;
        }
        buffer.clear();
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            extractor.unselectTrack(trackIndex);
            done = true;
            return false;
        }
        buffer.position(0);
        buffer.limit(size);
        info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
        onSample(info.presentationTimeUs);
        muxer.writeSampleData(muxerTrackIndex, buffer, info);
        extractor.advance();
        return true;
    }

    /**
     * Called with each sample's time before the sample is written.
     */
    void onSample(long presentationTimeUs) {
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Nothing to free: no codec was opened.
     */
    public void release() {
    }
}
