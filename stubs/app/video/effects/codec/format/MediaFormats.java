package app.video.effects.codec.format;

import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Stand-in for the transcoding engine's format helpers (not on Maven Central): finds a source's
 * first video and audio tracks and makes the output formats (H.264 video, AAC audio).
 */
public class MediaFormats {

    /**
     * A format is null and its index -1 when the source has no such track.
     */
    public static class TrackInfo {
        public MediaFormat videoFormat;
        public MediaFormat audioFormat;
        public int videoTrackIndex = -1;
        public int audioTrackIndex = -1;
    }

    public static TrackInfo getTrackInfo(MediaExtractor extractor) {
        TrackInfo trackInfo = new TrackInfo();
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null) {
                continue;
            }
            if (trackInfo.videoFormat == null && mime.startsWith("video/")) {
                trackInfo.videoFormat = format;
                trackInfo.videoTrackIndex = i;
            } else if (trackInfo.audioFormat == null && mime.startsWith("audio/")) {
                trackInfo.audioFormat = format;
                trackInfo.audioTrackIndex = i;
            }
        }
        return trackInfo;
    }

    public static MediaFormat createVideoFormat(int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // About 5 bits per pixel per second: 10 Mbit/s at 1920x1080.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }

    public static MediaFormat createAudioFormat(int sampleRate, int channelMask, int channelCount) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, channelMask);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        return format;
    }
}
