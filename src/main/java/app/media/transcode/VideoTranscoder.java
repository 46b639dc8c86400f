/*
 * Re-encodes a video file into an MPEG-4 file and runs each decoded frame through a GL renderer
 * with a filter chain. The constructor reads the source's track formats. When a video track
 * exists, it computes the display-oriented size and builds the frame surface and the renderer.
 * addFilter then extends the chain, and transcodeToSize drives decoding, rendering and encoding
 * until every track is done. Each decoded frame goes through a callback that notifies the optional
 * frame listener and renders into the surface source. An audio track, when present, is re-encoded
 * into the same muxer.
 */
package app.media.transcode;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Build;

import media.render.pipeline.core.BaseFilter;
import app.video.effects.filter.DefaultFilter;
import app.video.effects.filter.GlRenderer;
import app.video.effects.codec.track.AudioTrackTranscoder;
import app.video.effects.codec.track.MuxerWrapper;
import app.video.effects.codec.track.SurfaceFrameListener;
import app.video.effects.codec.track.SurfaceSource;
import app.video.effects.codec.track.VideoTrackTranscoder;
import app.video.effects.codec.format.MediaFormats;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoTranscoder {

    /**
     * Display-oriented source size, already swapped for a 90 or 270 degree rotation, and left 0
     * when no video track was found.
     */
    private int width;
    private int height;
    /**
     * Built only when the constructor finds a video track, so addFilter and transcoding rely on
     * that having happened.
     */
    private GlRenderer renderer;
    private String path;
    private MediaExtractor extractor;
    private MediaFormats.TrackInfo trackInfo;
    private SurfaceSource surfaceSource;
    /**
     * Optional; while it is null, frame timestamps are not reported.
     */
    private FrameTimeListener frameListener;

    public interface FrameTimeListener {
        void onFrame(long presentationTimeUs);
    }

    public VideoTranscoder(String src) {
        this.path = src;
        initSources();
    }

    public void setFrameListener(FrameTimeListener frameListener) {
        this.frameListener = frameListener;
    }

    /**
     * Reads the key from the audio track's format. Any exception, whether from a missing key or a
     * null format, yields defValue.
     */
    private int getIntOrDefault(String key, int defValue) {
        try {
            return trackInfo.audioFormat.getInteger(key);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Errors here are printed and swallowed, so construction never fails. If the failure comes
     * before the renderer is built, the instance has none, and trackInfo stays null if it was
     * never read.
     */
    private void initSources() {
        extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            trackInfo = MediaFormats.getTrackInfo(extractor);
            if (trackInfo != null && trackInfo.videoFormat != null) {
                int w = trackInfo.videoFormat.getInteger(MediaFormat.KEY_WIDTH);
                int h = trackInfo.videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
                int rotation;
                if (trackInfo.videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                    rotation = trackInfo.videoFormat.getInteger(MediaFormat.KEY_ROTATION);
                } else {
                    rotation = getRotation();
                }
                // A sideways rotation swaps the dimensions with three XORs, which need no
                // temporary. For example, 1920x1080 with rotation 90 becomes width 1080 and height
                // 1920.
                if (rotation == 90 || rotation == 270) {
                    w = w ^ h;
                    h = w ^ h;
                    w = w ^ h;
                }
                width = w;
                height = h;
                surfaceSource = new SurfaceSource();
                surfaceSource.setSize(width, height);
                renderer = new GlRenderer();
                // Called with nulls here; the output size is supplied later by onSurfaceChanged in
                // transcodeToSize.
                renderer.onSurfaceCreated(null, null);
                renderer.setSurfaceSource(surfaceSource);
                renderer.setInputFilter(new DefaultFilter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addFilter(BaseFilter filter) {
        renderer.addFilter(filter);
    }

    /**
     * Encodes at the source's display-oriented size computed in the constructor.
     */
    public void transcode(String output) throws IOException {
        transcodeToSize(output, width, height);
    }

    /**
     * Fallback used when the format lacks a rotation key. A missing or non-numeric value makes
     * parseInt throw, which is caught, so the result is 0. The retriever is released in every
     * case.
     */
    private int getRotation() throws IOException {
        int rotation = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            String orientation = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            rotation = Integer.parseInt(orientation);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            mediaMetadataRetriever.release();
        }
        return rotation;
    }

    /**
     * Only releases the extractor if there is no video track. The extractor is released at the
     * end, so call this only once per instance.
     */
    public void transcodeToSize(String output, int outWidth, int outHeight) throws IOException {
        if (trackInfo == null || trackInfo.videoFormat == null) {
            extractor.release();
            return;
        }

        // The renderer is resized to the requested output dimensions, which may differ from the
        // source size, before prepare is called.
        renderer.onSurfaceChanged(null, outWidth, outHeight);
        renderer.prepare();

        MediaFormat outputFormat = MediaFormats.createVideoFormat(outWidth, outHeight);
        MediaMuxer mediaMuxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MuxerWrapper muxerWrapper = new MuxerWrapper(mediaMuxer);
        VideoTrackTranscoder videoTrackTranscoder;
        // The two branches differ only in the track mode given to the muxer wrapper and in whether
        // an audio transcoder runs; the frame callback is the same in both.
        if (trackInfo.audioFormat != null) {
            // Copies sample rate, channel mask and channel count from the source audio. If a key
            // can't be read, it falls back to 44100 Hz, a stereo mask and 2 channels.
            MediaFormat audioOutputFormat = MediaFormats.createAudioFormat(
                    getIntOrDefault(MediaFormat.KEY_SAMPLE_RATE, 44100),
                    getIntOrDefault(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO),
                    getIntOrDefault(MediaFormat.KEY_CHANNEL_COUNT, 2));
            muxerWrapper.setTrackMode(0);
            videoTrackTranscoder = new VideoTrackTranscoder(extractor, trackInfo.videoTrackIndex,
                    outputFormat, muxerWrapper, new SurfaceFrameListener() {

                @Override
                public SurfaceTexture getSurfaceTexture() {
                    return surfaceSource.getSurfaceTexture();
                }

                @Override
                public void onFrameAvailable(long presentationTimeUs) {
                    if (frameListener != null) {
                        frameListener.onFrame(presentationTimeUs);
                    }
                    surfaceSource.renderFrame(presentationTimeUs);
                }
            });

            AudioTrackTranscoder audioTrackTranscoder = new AudioTrackTranscoder(extractor, trackInfo.audioTrackIndex, audioOutputFormat,
                    muxerWrapper);
            videoTrackTranscoder.start();
            audioTrackTranscoder.start();
            // Runs until both tracks report done. Because || short-circuits, audio is stepped only
            // when the video step made no progress. When neither progressed, the thread sleeps 10
            // ms before polling again, and an interrupt only cuts that sleep short.
            while (!videoTrackTranscoder.isDone() || !audioTrackTranscoder.isDone()) {
                boolean stepped = videoTrackTranscoder.stepPipeline() || audioTrackTranscoder.stepPipeline();
                if (!stepped) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // The renderer and track transcoders are released before the muxer stops, and the
            // extractor is released last, since both transcoders read from it.
            renderer.release();
            videoTrackTranscoder.release();
            audioTrackTranscoder.release();
        } else {
            muxerWrapper.setTrackMode(1);
            videoTrackTranscoder = new VideoTrackTranscoder(extractor, trackInfo.videoTrackIndex,
                    outputFormat, muxerWrapper, new SurfaceFrameListener() {

                @Override
                public SurfaceTexture getSurfaceTexture() {
                    return surfaceSource.getSurfaceTexture();
                }

                @Override
                public void onFrameAvailable(long presentationTimeUs) {
                    if (frameListener != null) {
                        frameListener.onFrame(presentationTimeUs);
                    }
                    surfaceSource.renderFrame(presentationTimeUs);
                }
            });
            videoTrackTranscoder.start();
            // Same polling as the audio branch, with the video track alone.
            while (!videoTrackTranscoder.isDone()) {
                boolean stepped = videoTrackTranscoder.stepPipeline();
                if (!stepped) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                }
            }
            renderer.release();
            videoTrackTranscoder.release();
        }

        mediaMuxer.stop();
        mediaMuxer.release();
        extractor.release();
    }
}
