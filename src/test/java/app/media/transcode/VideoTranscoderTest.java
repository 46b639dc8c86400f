/*
 * Tests VideoTranscoder under Robolectric against a fake source registered with
 * ShadowMediaExtractor. The source is a 320x240 AVC track of 12 bytes, split into three samples by
 * a max input size of 4, and optionally a 5-byte AAC track. The first test checks that the frame
 * listener fires once per video sample before that frame is drawn, and that the output holds the
 * video bytes and then the audio bytes. The second checks a video-only source with a 90-degree
 * rotation tag.
 */
package app.media.transcode;

import android.media.MediaFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.filter.wave.FilterTypeFilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoTranscoderTest {
    /**
     * Used only as the key for the shadow extractor's data source in addVideoTrack and as the
     * transcoder's input.
     */
    private static final String SOURCE = "/clips/source.mp4";
    // Read 4 bytes at a time, these make three video samples.
    private static final byte[] VIDEO = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private static final byte[] AUDIO = {21, 22, 23, 24, 25};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void addVideoTrack(int rotation) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4);
        // Rotation 0 adds no key, the same as a source with no rotation tag.
        if (rotation != 0) {
            format.setInteger(MediaFormat.KEY_ROTATION, rotation);
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(SOURCE), format, VIDEO);
    }

    @Test
    public void videoAndAudioAreWrittenAndEachFrameIsReportedBeforeItIsDrawn() throws Exception {
        addVideoTrack(0);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(SOURCE),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), AUDIO);
        VideoTranscoder transcoder = new VideoTranscoder(SOURCE);
        FilterTypeFilter filter = new FilterTypeFilter();
        transcoder.addFilter(filter);
        List<Long> frames = new ArrayList<>();
        // As the editor does: the frame's time picks the filter type for that frame.
        transcoder.setFrameListener(presentationTimeUs -> {
            frames.add(presentationTimeUs);
            // The listener runs before each draw, so the type logged for frame n is n: 1, 2, 3.
            filter.setFilterType(frames.size());
        });
        File output = new File(folder.getRoot(), "out.mp4");

        transcoder.transcode(output.getPath());

        assertEquals(3, frames.size());
        List<String> drawnTypes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ownfilterType")) {
            drawnTypes.add(item.msg);
        }
        assertEquals(List.of("1", "2", "3"), drawnTypes);
        // The muxer here writes the samples' bytes as they come: every video, then every audio one.
        byte[] expected = new byte[VIDEO.length + AUDIO.length];
        System.arraycopy(VIDEO, 0, expected, 0, VIDEO.length);
        System.arraycopy(AUDIO, 0, expected, VIDEO.length, AUDIO.length);
        // Expected output is the 12 video bytes followed by the 5 audio bytes, 17 in all.
        assertArrayEquals(expected, Files.readAllBytes(output.toPath()));
    }

    @Test
    public void videoOnlySourceIsWrittenAndQuarterTurnSwapsTheSize() throws Exception {
        addVideoTrack(90);
        VideoTranscoder transcoder = new VideoTranscoder(SOURCE);
        List<Long> frames = new ArrayList<>();
        transcoder.setFrameListener(frames::add);
        File output = new File(folder.getRoot(), "out.mp4");

        // With a 90-degree tag the stored size is swapped: 320x240 becomes 240 wide and 320 high,
        // checked before transcoding.
        assertEquals(240, (int) ReflectionHelpers.getField(transcoder, "width"));
        assertEquals(320, (int) ReflectionHelpers.getField(transcoder, "height"));
        transcoder.transcode(output.getPath());

        assertEquals(3, frames.size());
        // With no audio track the output is just the 12 video bytes.
        assertArrayEquals(VIDEO, Files.readAllBytes(output.toPath()));
    }
}
