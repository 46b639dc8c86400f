package app.video.effects.codec.track;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * Stand-in for the transcoding engine's muxer bookkeeping (not on Maven Central): the muxer starts
 * once every track that the track mode expects has been added (mode 0: video and audio, mode 1:
 * video only).
 */
public class MuxerWrapper {
    private final MediaMuxer muxer;
    private int expectedTracks = 1;
    private int addedTracks;

    public MuxerWrapper(MediaMuxer muxer) {
        this.muxer = muxer;
    }

    public void setTrackMode(int trackMode) {
        expectedTracks = trackMode == 0 ? 2 : 1;
    }

    /**
     * Returns the muxer's index for the new track.
     */
    int addTrack(MediaFormat format) {
        int trackIndex = muxer.addTrack(format);
        addedTracks++;
        if (addedTracks == expectedTracks) {
            muxer.start();
        }
        return trackIndex;
    }

    void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(trackIndex, buffer, info);
    }
}
