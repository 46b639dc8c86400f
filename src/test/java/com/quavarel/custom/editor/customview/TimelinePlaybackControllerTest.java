/*
 * Drives a TimelinePlaybackController through touches on the timeline view it is the callback of,
 * with two shadow-backed players of 70 s each. setUp builds one full-length clip, places the
 * playhead and lays the view out at a fixed width, so every pixel offset maps to a known time. The
 * drag helper sends a down, move and up at one height and then drains the main looper. The tests
 * check that scrubbing moves both players to the same position and keeps their play state, that
 * trim drags update the label or the clip, and that drawing places ruler ticks and the clip
 * bitmap.
 */
package com.quavarel.custom.editor.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import app.media.player.VideoPlayerImpl;

import com.quavarel.custom.editor.model.FilterSegment;
import com.quavarel.custom.editor.model.VideoClip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The timeline's touches through the controller: a 1000 px wide timeline shows 10 ms per pixel,
 * with the playhead at 5000 ms over a 70 s clip.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelinePlaybackControllerTest {

    private VideoPlayerImpl video;
    private VideoPlayerImpl music;
    private TextView label;
    private GlitchMix_TimelineView timeline;

    private static VideoPlayerImpl preparedPlayer(String path) throws Exception {
        // Media info must be registered before setDataSource, or the shadow player cannot open the
        // path; each player reports a 70000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(70000, 0));
        VideoPlayerImpl player = new VideoPlayerImpl();
        player.setDataSource(path);
        player.prepare();
        return player;
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        video = preparedPlayer("/sdcard/clip.mp4");
        music = preparedPlayer("/sdcard/track.mp3");
        TimelinePlaybackController controller = new TimelinePlaybackController(video, music);
        label = new TextView(context);
        controller.setTimeLabel(label);
        // A trim end equal to the duration keeps the whole 70 s clip.
        VideoClip clip = new VideoClip(context, "/sdcard/clip.mp4").setDuration(70000).setTrimEnd(70000)
                .setThumbnail(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        timeline = new GlitchMix_TimelineView(context, null);
        timeline.setGlitchCamEditorMediaList(new ArrayList<>(Collections.singletonList(clip)));
        timeline.setGlitchCamEditorFilterUsedTemp(new FilterSegment(0, 0, 0));
        timeline.setDurationTime(70000);
        timeline.setCurrentTime(5000);
        timeline.setCallback(controller);
        // Layout without measure still fixes the 1000 px width that sets the pixel-to-time scale.
        timeline.layout(0, 0, 1000, 250);
    }

    private void drag(float fromX, float toX) {
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 20, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 20, 0));
        // Idling runs work the view or controller posts after the touch ends, such as resuming
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrubPausesBothPlayersSeeksThemAlikeAndResumesOnlyIfTheyWerePlaying() {
        // EFFECT mode is used so the drag scrubs the playhead rather than grabbing a trim handle.
        timeline.setMode(GlitchMix_TimelineView.EditMode.EFFECT);
        video.start();
        music.start();

        // The touch down alone must pause both players, before any movement.
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 20, 0));
        assertFalse(video.isPlaying());
        assertFalse(music.isPlaying());
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 20, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Moving 300 px left at 10 ms per pixel advances the playhead by 3000 ms: 5000 + 3000 =
        // 8000.
        assertEquals(8000, video.getCurrentPosition());
        assertEquals(8000, music.getCurrentPosition());
        assertTrue(video.isPlaying());
        assertTrue(music.isPlaying());

        video.pause();
        music.pause();
        // From 8000 ms, moving 200 px right goes back 2000 ms to 6000; both players were paused
        // before the drag, so they stay paused.
        drag(500, 700);
        assertEquals(6000, video.getCurrentPosition());
        assertEquals(6000, music.getCurrentPosition());
        assertFalse(video.isPlaying());
        assertFalse(music.isPlaying());
    }

    @Test
    public void draggingTheTrimStartShowsTheTrimmedLength() {
        // TRIM is the timeline's first mode; drawing places the handles, the start one at x 0.
        timeline.draw(new Canvas());

        // Moving the start handle 250 px trims 2500 ms, leaving 67500 ms, shown as 01:07 with the
        // half second dropped.
        drag(0, 250);

        assertEquals("01:07", label.getText().toString());
    }

    /**
     * The list is replaced by this one clip, starting at the given timeline position with the
     * given trim end.
     */
    private VideoClip show(long position, long trimEnd) {
        VideoClip clip = new VideoClip(RuntimeEnvironment.getApplication(), "/sdcard/clip.mp4").setPosition(position)
                .setDuration(70000).setTrimEnd(trimEnd).setThumbnail(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        timeline.setGlitchCamEditorMediaList(new ArrayList<>(Collections.singletonList(clip)));
        return clip;
    }

    @Test
    public void theRulerHasATickEverySecondAcrossTheView() {
        List<Rect> ticks = new ArrayList<>();
        timeline.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                // Only 2 px wide rectangles are counted as ruler ticks.
                if (r.width() == 2) ticks.add(r);
            }
        });
        // At 100 px per second, ticks fall at 0, 100 and so on up to 1000, eleven in all, the
        // tenth at 900.
        assertEquals(11, ticks.size());
        assertEquals(900, ticks.get(9).left);
    }

    @Test
    public void aLaterClipIsDrawnWithItsHandlesWhileThePlayheadIsInIt() {
        // The clip covers 20 s to 23 s of the timeline, and the playhead at 21 s lies inside it.
        VideoClip clip = show(20000, 3000);
        timeline.setCurrentTime(21000);
        List<Bitmap> drawn = new ArrayList<>();
        timeline.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(bitmap);
            }
        });
        // Exactly one bitmap, the clip's thumbnail, is drawn.
        assertEquals(1, drawn.size());
        // The clip ends at 23 s, 700 px into the view that starts at 16 s.
        drag(700, 650);
        // 50 px left at 10 ms per pixel takes 500 ms off the 3000 ms trim end.
        assertEquals(2500, clip.getTrimEnd());
    }

    @Test
    public void theTrimStartStopsAtTheTrimEnd() {
        VideoClip clip = show(0, 8000);
        timeline.draw(new Canvas());
        // 900 px would move the trim start to 9000 ms, past the 8000 ms trim end, so it must stop
        // at 8000.
        drag(0, 900);
        assertEquals(8000, clip.getTrimStart());
    }
}
