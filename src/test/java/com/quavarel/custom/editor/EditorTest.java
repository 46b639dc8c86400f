/*
 * Tests the video editor screen and its helpers under Robolectric. Before each test, a short clip
 * file is written to shadow external storage and registered with the media player, metadata
 * retriever and extractor shadows, so the editor can play, thumbnail and export it. Async tasks
 * are made to run inline. Editor tests open the screen with the clip's path, then drive it with
 * synthetic touches, taps on the effect bar's RecyclerView and dialog buttons, idling the main
 * looper after each step. Later tests build VideoClip and AudioTrackRepository directly, with
 * their own frames or a fake media store provider.
 */
package com.quavarel.custom.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;
import com.ellerio.glitchphoto.videditor.activity.GlitchMix_PlayerActivityAfterSave;
import com.quavarel.custom.editor.audio.AudioTrackAdapter;
import com.quavarel.custom.editor.audio.AudioTrackRepository;
import com.quavarel.custom.editor.customview.GlitchMix_TimelineView;
import com.quavarel.custom.editor.model.AspectRatioSizes;
import com.quavarel.custom.editor.model.FilterSegment;
import com.quavarel.custom.editor.model.VideoClip;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Clip length in ms. The player info, the frame loop and the duration checks all use it.
     */
    private static final int DURATION = 6000;
    private Context context;
    private File video;
    private ActivityController<Glitch_Mix_MainActivity> controller;
    private Glitch_Mix_MainActivity editor;

    /** A 6 s video the platform's media shadows know: player info, a frame every 1.5 s, one video track. */
    @Before
    public void registerVideo() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        DataSource source = DataSource.toDataSource(context, Uri.fromFile(video));
        // Registered under the file URI, so a player opened with Uri.fromFile(video) reports 6000
        // ms.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // A frame is also added at 1 µs, apart from the 1.5 s grid, so a request for the frame at
        // 1 µs finds one.
        ShadowMediaMetadataRetriever.addFrame(source, 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        // Frames every 1.5 s from 0 to 6 s inclusive, five in all. The shadow takes times in
        // microseconds, hence ms * 1000.
        for (long ms = 0; ms <= DURATION; ms += 1500) {
            ShadowMediaMetadataRetriever.addFrame(source, ms * 1000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        }
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        // The extractor shadow is keyed by the plain path, not the URI. The 4096 bytes are the
        // track's sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, new byte[4096]);
        // The filmstrip task runs at once instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the editor as the player screen's Edit does. */
    private void openEditor() {
        // The path goes in the videourl extra, the key the player screen's Edit button sends.
        Intent intent = new Intent(context, Glitch_Mix_MainActivity.class).putExtra("videourl", video.getPath());
        controller = Robolectric.buildActivity(Glitch_Mix_MainActivity.class, intent).setup();
        editor = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each event uses the current uptime for both down and event time and is followed by an idle,
     * so posted handler work finishes before the next event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /**
     * Down, a single move and up at y = 10, so the whole distance is covered in one step.
     */
    private static void drag(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, 10);
        touch(view, MotionEvent.ACTION_MOVE, toX, 10);
        touch(view, MotionEvent.ACTION_UP, toX, 10);
    }

    /** The timeline finds its trim handles where it last drew them. */
    private static void draw(View view) {
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Idles first so the bar has bound its holders, then takes the effect container's first child
     * as the bar. A position not yet bound returns a null holder, and the lookup throws.
     */
    private View barItem(int position, int id) {
        idle();
        RecyclerView bar = (RecyclerView) ((LinearLayout) editor.findViewById(R.id.buttonEffectContainer)).getChildAt(0);
        return bar.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Depth-first search, root included, in child index order. Returns the first view of the type,
     * or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnTheVideoAndTheTimelineFollowsPlayback() {
        openEditor();
        TextureView preview = editor.findViewById(R.id.videoPreview);
        // The surface listener is called directly with a SurfaceTexture at 320x240. Playback must
        // be running afterwards.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        assertTrue(editor.videoPlayer.isPlaying());
        VideoClip clip = editor.clips.get(0);
        assertEquals(DURATION, clip.getDuration());
        assertEquals(DURATION, clip.getTrimEnd());
        // The filmstrip: 200 px tiles every 1.5 s, so 6 s make 800 px.
        assertEquals(800, clip.getThumbnail().getWidth());
        // The label shows the trimmed length: 6000 ms reads 00:06.
        assertEquals("00:06", ((TextView) editor.findViewById(R.id.timeLabel)).getText().toString());

        // A second of looper time lets playback and the timeline move on before the tap. The seek
        // is checked to within 40 ms.
        idleFor(1000);
        // A tap on the timeline seeks the player to the timeline's own time.
        View timeline = editor.findViewById(R.id.timelineView);
        touch(timeline, MotionEvent.ACTION_DOWN, 100, 10);
        touch(timeline, MotionEvent.ACTION_UP, 100, 10);
        assertEquals(1000, editor.videoPlayer.getCurrentPosition(), 40);
    }

    @Test
    public void draggingTheTimelineScrubsAndTrimModeMovesTheHandles() {
        openEditor();
        GlitchMix_TimelineView timeline = editor.findViewById(R.id.timelineView);
        float width = timeline.getWidth();
        // 10 s across the view: a drag a fifth of it to the left moves 2 s on.
        touch(timeline, MotionEvent.ACTION_DOWN, width / 2, 10);
        // Touching down pauses playback, and lifting up resumes it.
        assertFalse(editor.videoPlayer.isPlaying());
        touch(timeline, MotionEvent.ACTION_MOVE, width / 2 - width / 5, 10);
        touch(timeline, MotionEvent.ACTION_UP, width / 2 - width / 5, 10);
        assertEquals(2000, editor.videoPlayer.getCurrentPosition(), 1);
        assertTrue(editor.videoPlayer.isPlaying());

        controller.pause().resume();
        editor.findViewById(R.id.buttonTrim).performClick();
        draw(timeline);
        // At 2 s the clip runs from 0.3 to 0.9 of the view's width; a tenth of it is 1 s.
        drag(timeline, width * 0.3f, width * 0.4f);
        // The playhead sits mid-view at 2 s, so time 0 lies 0.2 of the width to its left, at 0.3,
        // and 6 s ends at 0.9. Moving the start handle 0.1 of the width gives trimStart 1000 and a
        // 5 s label. Pulling the end handle from 0.9 to 0.8 gives trimEnd 5000 and 4 s.
        assertEquals(1000, editor.clips.get(0).getTrimStart());
        TextView label = editor.findViewById(R.id.timeLabel);
        assertEquals("00:05", label.getText().toString());
        drag(timeline, width * 0.9f, width * 0.8f);
        assertEquals(5000, editor.clips.get(0).getTrimEnd());
        assertEquals("00:04", label.getText().toString());
    }

    @Test
    public void holdingAnEffectPaintsASegmentAndUndoRemovesIt() {
        openEditor();
        controller.pause().resume();
        // start is read after the lifecycle round trip, so the segment's times are compared with
        // the position where the hold begins.
        long start = editor.videoPlayer.getCurrentPosition();
        View jitter = barItem(1, R.id.toolcont1);
        // Holding bar item 1 must have the player playing within 200 ms. While the hold lasts,
        // heldSegment's end follows playback, about 1000 ms after start after one more second.
        touch(jitter, MotionEvent.ACTION_DOWN, 10, 10);
        idleFor(200);
        assertTrue(editor.videoPlayer.isPlaying());
        idleFor(1000);
        assertEquals(1000, editor.heldSegment.getEndTime() - start, 40);
        touch(jitter, MotionEvent.ACTION_UP, 30, 10);

        assertEquals(1, editor.segments.size());
        FilterSegment segment = editor.segments.get(0);
        assertEquals(1, segment.getFilterIndex());
        assertEquals(start, segment.getStartTime());
        assertEquals(start + 1000, segment.getEndTime());

        // A touch on bar item 0 acts as undo and must empty the segment list.
        touch(barItem(0, R.id.toolcont1), MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(editor.segments.isEmpty());
    }

    @Test
    public void filterAndRatioTapsMoveTheirHighlightsAndTrimClearsTheBar() {
        openEditor();
        editor.findViewById(R.id.buttonFilters).performClick();
        // A preset tap sets the static selectedPreset and gives that row the selected-colour
        // background. Row 0's background was not loaded from a resource, so the shadow reports -1.
        barItem(3, R.id.toolcont1).performClick();
        assertEquals(3, Glitch_Mix_MainActivity.selectedPreset);
        assertEquals(R.drawable.filter_selected_color,
                shadowOf(barItem(3, R.id.filter_image).getBackground()).getCreatedFromResId());
        assertEquals(-1, shadowOf(barItem(0, R.id.filter_image).getBackground()).getCreatedFromResId());

        editor.findViewById(R.id.buttonRatio).performClick();
        // Ratio entry 2 maps to 16:9. Here the highlight is the view's selected state, not a
        // background.
        barItem(2, R.id.filter_image).performClick();
        assertEquals(2, Glitch_Mix_MainActivity.selectedRatio);
        assertEquals(AspectRatioSizes.AspectRatio.r_16_9, editor.ratio);
        assertTrue(barItem(2, R.id.filter_image).isSelected());
        assertFalse(barItem(0, R.id.filter_image).isSelected());

        // Trim mode empties the effect bar's container.
        editor.findViewById(R.id.buttonTrim).performClick();
        assertEquals(0, ((LinearLayout) editor.findViewById(R.id.buttonEffectContainer)).getChildCount());
    }

    @Test
    public void musicFromTheLibraryFolderOrTheStoragePickerPlaysInStepWithTheVideo() throws Exception {
        // Files in this hidden library folder's music subfolder are listed by the music fragment.
        // The title shown is built from the file name, so neon_drift.mp3 becomes Neon Drift.
        File music = new File(Environment.getExternalStorageDirectory(), ".GlitchMixAudioLib/music");
        music.mkdirs();
        File song = new File(music, "neon_drift.mp3");
        song.createNewFile();
        // The song is registered under both its file URI and its plain path, so either kind of
        // data source finds a 9 s track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(song)), new ShadowMediaPlayer.MediaInfo(9000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        openEditor();
        editor.findViewById(R.id.buttonMusic).performClick();
        idle();
        View fragment = editor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        RecyclerView list = fragment.findViewById(R.id.list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Neon Drift", ((TextView) row.findViewById(R.id.titleText)).getText().toString());

        // The row's play button toggles the player shared by the adapter: the first tap starts it
        // and the second stops it.
        row.findViewById(R.id.imagePlayButton).performClick();
        idle();
        assertTrue(AudioTrackAdapter.player.isPlaying());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagePlayButton).performClick();
        idle();
        assertFalse(AudioTrackAdapter.player.isPlaying());

        // Use makes the song the editor's music, playing along with the video.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.useButton).performClick();
        idle();
        assertTrue(editor.musicPlayer.isPlaying());
        // Scrubbing moves both players.
        View timeline = editor.findViewById(R.id.timelineView);
        // Dragging left by a tenth of the width scrubs both players to the same position, at least
        // 1 s in.
        drag(timeline, 100, 100 - timeline.getWidth() / 10f);
        assertEquals(editor.videoPlayer.getCurrentPosition(), editor.musicPlayer.getCurrentPosition());
        assertTrue(editor.musicPlayer.getCurrentPosition() >= 1000);

        fragment.findViewById(R.id.sdcardList).performClick();
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("audio/*", request.getType());
        // The storage picker returns a file URI, and the music player's source must become that
        // URI.
        shadowOf(editor).receiveResult(request, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        idle();
        assertEquals(Uri.fromFile(song), shadowOf(editor.musicPlayer).getSourceUri());

        // Close removes the fragment and leaves the container empty.
        fragment.findViewById(R.id.closeButtonFragmentMusic).performClick();
        idle();
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }

    @Test
    public void aTappedStickerLandsOnThePreviewAndItsDeleteIconRemovesIt() {
        openEditor();
        editor.findViewById(R.id.buttonSticker).performClick();
        barItem(0, R.id.img_sticker).performClick();
        View stickers = editor.findViewById(R.id.stickerView);
        assertTrue(editor.stickerView.getCurrentSticker() instanceof DrawableSticker);
        // Added in the middle, a third of the view wide; the delete icon sits at its right-top corner.
        float side = stickers.getWidth() / 3f;
        float x = stickers.getWidth() / 2f + side / 2;
        float y = stickers.getHeight() / 2f - side / 2;
        // For a 900 px wide view, the side is 300, so the tap lands 150 px right of and 150 px
        // above the centre. Hitting the delete icon there must leave no current sticker.
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_UP, x, y);
        assertNull(editor.stickerView.getCurrentSticker());
    }

    @Test
    public void typedTextBecomesATextStickerAndAFontTapClosesTheList() {
        openEditor();
        editor.findViewById(R.id.buttonText).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the input dialog gets Hello. Confirming it must add a TextSticker.
        find(input.getWindow().getDecorView(), EditText.class).setText("Hello");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.stickerView.getCurrentSticker() instanceof TextSticker);

        // A further idle lets the font list dialog appear. Its first entry, main.ttf, must also
        // exist as a non-empty file under files/font.
        idle();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = find(fonts.getWindow().getDecorView(), RecyclerView.class);
        TextView font = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("main.ttf", font.getText().toString());
        assertTrue(new File(editor.getFilesDir(), "font/main.ttf").length() > 0);
        // Picking a font dismisses the list.
        font.performClick();
        assertFalse(fonts.isShowing());
    }

    @Test
    public void saveExportsIntoTheVideoFolderAndOpensThePlayerOnIt() throws Exception {
        openEditor();
        editor.findViewById(R.id.buttonFilters).performClick();
        barItem(2, R.id.toolcont1).performClick();
        editor.findViewById(R.id.buttonSave).performClick();
        // Export finishes asynchronously, so the test polls up to 500 times. Each round is a 10 ms
        // real sleep, an idle and a check for a started activity, about 5 s in all.
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(GlitchMix_PlayerActivityAfterSave.class.getName(), next.getComponent().getClassName());
        File out = new File(next.getStringExtra("videourl"));
        // The export lands in the Video folder checked here and must not be empty.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "GlitchMix/Video"), out.getParentFile());
        assertTrue(out.length() > 0);
    }

    @Test
    public void theEffectInForceAtAFrameIsTheLastSegmentCoveringIt() {
        FilterSegment early = new FilterSegment(3, 1000, 2000);
        FilterSegment over = new FilterSegment(7, 1500, 2500);
        // Effect 3 covers 1000 to 2000 and effect 7 covers 1500 to 2500. Starts are inclusive: 999
        // gives 0 and 1000 gives 3. From 1500 both cover, and the later segment wins. 2500 gives
        // 0, so ends are exclusive.
        assertEquals(3, Glitch_Mix_MainActivity.effectAt(Arrays.asList(early, over), 1000));
        assertEquals(3, Glitch_Mix_MainActivity.effectAt(Arrays.asList(early, over), 1499));
        assertEquals(7, Glitch_Mix_MainActivity.effectAt(Arrays.asList(early, over), 1500));
        assertEquals(7, Glitch_Mix_MainActivity.effectAt(Arrays.asList(early, over), 2000));
        assertEquals(0, Glitch_Mix_MainActivity.effectAt(Arrays.asList(early, over), 2500));
        assertEquals(0, Glitch_Mix_MainActivity.effectAt(Arrays.asList(early, over), 999));
    }

    @Test
    public void originalHasNoSizeOfItsOwnSoTheExportKeepsTheSourceSize() {
        // The original ratio reports 1 by 1 rather than a size of its own.
        assertEquals(1, AspectRatioSizes.sizeFor(AspectRatioSizes.AspectRatio.r_ori).getWidth());
        assertEquals(1, AspectRatioSizes.sizeFor(AspectRatioSizes.AspectRatio.r_ori).getHeight());
    }

    @Test
    public void aMinuteOfPortraitVideoMakesAnEightThousandPixelFilmstrip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri portrait = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "portrait.mp4"));
        // Frames exist only at 1 and 0 µs. The strip's width follows the duration, not the number
        // of frames.
        for (long us : new long[]{1, 0}) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(context, portrait), us,
                    Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
        }
        VideoClip clip = new VideoClip(activity, portrait.getPath()).setUri(portrait).setDuration(60000)
                .setTimelineView(new GlitchMix_TimelineView(activity, null));
        clip.loadThumbnails();
        idle();
        // Frames are cropped square, so tiles are 200 px every 1.5 s: 7.5 ms a pixel.
        assertEquals(8000, clip.getThumbnail().getWidth());
        assertEquals(200, clip.getThumbnail().getHeight());
    }

    /** A portrait clip of the given length, with frames at the given µs only. */
    private VideoClip clip(String name, long duration, long... frameUs) {
        // Each call builds a fresh host activity. Frames are registered under the same file URI
        // the clip receives through setUri.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name));
        for (long us : frameUs) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(context, uri), us,
                    Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
        }
        return new VideoClip(activity, uri.getPath()).setUri(uri).setDuration(duration)
                .setTimelineView(new GlitchMix_TimelineView(activity, null));
    }

    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Counts release() calls across all retrievers. It is static, so the test sets it to zero
         * first.
         */
        static int released;

        @Implementation
        protected void release() {
            // Only counts: the inherited shadow's release is not called.
            released++;
        }
    }

    @Test
    @Config(shadows = CountingRetriever.class)
    public void loadingTheFilmstripReleasesItsMediaReader() {
        CountingRetriever.released = 0;
        // Loading the strip of a 6 s clip must release its retriever exactly once.
        clip("portrait.mp4", 6000, 1, 0).loadThumbnails();
        assertEquals(1, CountingRetriever.released);
    }

    @Test
    public void aVideoWhoseFirstFrameCannotBeReadKeepsItsBlankStrip() {
        VideoClip clip = clip("unreadable.mp4", 6000);
        // No frames are registered, so the first frame cannot be read. The task runs inline
        // through the executor set in registerVideo, and the thumbnail must stay null.
        clip.new ThumbnailTask().execute(context);
        assertNull(clip.getThumbnail());
    }

    @Test
    public void anHourOfVideoMakesAStripNoWiderThanTenMinutes() {
        VideoClip clip = clip("long.mp4", 3600000, 1, 0);
        clip.loadThumbnails();
        idle();
        // At 7.5 ms a pixel an hour would be 480 000 px. The strip comes out 16 000 px, the width
        // two minutes get at that rate.
        assertEquals(16000, clip.getThumbnail().getWidth());
    }

    /** A media store whose audio rows lack the display name and artist columns. */
    public static class BareAudioProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only _ID and TITLE columns, with a single row of id 7, whatever the query asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE});
            cursor.addRow(new Object[]{7L, "Song"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void mediaStoreRowsWithoutNameOrArtistColumnsGetPlaceholders() {
        // Installs the fake under the media authority. The title comes out <nn> even though TITLE
        // holds Song, and the artist becomes <unknown>. The URI is the external audio content URI
        // with row id 7 appended.
        Robolectric.setupContentProvider(BareAudioProvider.class, MediaStore.AUTHORITY);
        AudioTrackRepository repository = new AudioTrackRepository();
        repository.loadMediaStoreTracks(0, context);
        assertEquals(1, repository.tracks.size());
        assertEquals("<nn>", repository.tracks.get(0).title);
        assertEquals("<unknown>", repository.tracks.get(0).artist);
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"), repository.tracks.get(0).uri);
    }
}
