/*
 * Tests the camera screen under Robolectric. setUp registers two cameras through both the old
 * Camera API and camera2, then resets static mode fields that outlive an activity instance. Tests
 * then drive the screen by clicks, slider moves and taps on RecyclerView rows. The render chain is
 * read by reflection from the private renderPipeline field, leaving out the recorder node. A frame
 * is rendered by firing the camera's preview callback while GlUniformRecorder captures the
 * uniforms of each draw. Recorded clips are checked by their first two ints, and timer checks
 * advance the shadow clock before running queued main-looper tasks one at a time.
 */
package com.ellerio.glitchphoto.videditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ellerio.glitchphoto.videditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.filter.wave.AnimatedSliderFilter;
import app.filter.wave.FilterTypeFilter;
import app.glitch.effects.adapter.RenderAdapter;
import app.glitch.effects.filter.ResourceFilter;
import app.glitch.effects.filter.ShiftFilter;
import app.glitch.effects.filter.ZoomFilter;
import media.render.pipeline.core.GlRenderer;
import media.render.pipeline.core.RenderNode;
import media.render.pipeline.output.record.VideoRecorder;
import ui.intro.showcase.core.ShowcaseView;

/**
 * Both GL shadows apply to every test here, so all GLES20 draws and GLUtils texture uploads in
 * this class go to the recorder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlUniformRecorder.class, GlUniformRecorder.Textures.class})
public class CameraScreenTest {
    // Set by each open(), so the helpers always act on the newest instance.
    private Glitch_mix_EditFilterActivityGlitchcam activity;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Using id as the facing value relies on CAMERA_FACING_BACK being 0 and
        // CAMERA_FACING_FRONT being 1. The back camera thus gets 90° and the front 270°.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
            // Opens each id once so its parameters list the supported video sizes and focus modes.
            // The camera is released again before the screen opens it.
            Camera camera = Camera.open(id);
            camera.getParameters().set("video-size-values", "1920x1080,1280x720,640x480");
            camera.getParameters().set("focus-mode-values", "auto,continuous-video");
            camera.release();
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = shadowOf(characteristics);
            // camera2 numbers the front lens 0 and the back lens 1; the front one has no flash.
            shadow.set(CameraCharacteristics.LENS_FACING, id == 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
            // Only id 0, the back camera, reports a flash. The controls test checks that the flash
            // icon hides on the front camera.
            shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id == 0);
            // The camera2 ids are the strings "0" and "1", so both APIs see the back camera at id
            // 0.
            shadowOf(manager).addCamera(String.valueOf(id), characteristics);
        }
        // These statics live beyond a single activity. Resetting them keeps one test's video mode,
        // preview size choice or render selection from carrying into the next test.
        Glitch_mix_EditFilterActivityGlitchcam.videoMode = false;
        Glitch_mix_EditFilterActivityGlitchcam.previewSizeMode = 2;
        RenderAdapter.selectedMode = 0;
    }

    // Builds and resumes the screen, stores it in activity and drains the main looper. The
    // controller is returned for lifecycle steps such as pause, stop, restart and destroy.
    private ActivityController<Glitch_mix_EditFilterActivityGlitchcam> open() {
        ActivityController<Glitch_mix_EditFilterActivityGlitchcam> controller = Robolectric.buildActivity(Glitch_mix_EditFilterActivityGlitchcam.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    // Clicks and then idles. Tests call performClick directly where they want to run the looper
    // themselves, as with the recording timer.
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // A RecyclerView creates view holders only after layout. The list is therefore measured 2000
    // px wide and at most 200 px tall and laid out before the holder is looked up. If the position
    // is not bound, findViewHolderForAdapterPosition returns null and the itemView access throws.
    private View item(int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // setProgress calls the bar's listener only when the value changes, so setting the same
    // progress twice in a row does nothing the second time.
    private void slide(int progress) {
        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(progress);
    }

    // Reads the private camera field by reflection. The held-camera test expects it to be null
    // after a failed open.
    private Camera camera() {
        return ReflectionHelpers.getField(activity, "camera");
    }

    // Copies the pipeline's filter list without VideoRecorder nodes, so sizes and indexes in the
    // tests count only effect filters.
    private List<RenderNode> chain() {
        GlRenderer pipeline = ReflectionHelpers.getField(activity, "renderPipeline");
        List<RenderNode> filters = new ArrayList<>();
        for (RenderNode node : pipeline.getFilters()) {
            if (!(node instanceof VideoRecorder)) {
                filters.add(node);
            }
        }
        return filters;
    }

    /** Renders one preview frame through the chain; the uniforms of each filter drawn, in order. */
    private List<Map<String, Number>> frame() {
        // Clears the shared draw and texture lists so only this frame's entries remain. The
        // returned copy stays fixed even if later frames add draws.
        GlUniformRecorder.clear();
        shadowOf(camera()).invokePreviewCallback(new byte[8]);
        return new ArrayList<>(GlUniformRecorder.draws);
    }

    // Runs count main-looper tasks one at a time. The tests call it after advancing the clock so
    // that due timer updates reach the label.
    private void runTasks(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    @Test
    public void opensOnCameraWithPlainFilterAndShowsIntroOnce() {
        ActivityController<Glitch_mix_EditFilterActivityGlitchcam> controller = open();
        assertTrue(shadowOf(camera()).isPreviewing());
        // A normal start must write nothing under the TestLogCheckCamera tag.
        assertTrue(ShadowLog.getLogsForTag("TestLogCheckCamera").isEmpty());
        assertEquals(1, chain().size());
        assertTrue(chain().get(0) instanceof FilterTypeFilter);
        assertEquals(1, frame().size());
        assertEquals(29, ((RecyclerView) activity.findViewById(R.id.rc_renders)).getAdapter().getItemCount());

        // The intro is checked only after a second of looper time, so delayed posts have run
        // before the showcase views are counted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, showcaseViews());
        View done = activity.findViewById(R.id.ll_intro_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        click(R.id.txt_intro_done);
        assertEquals(View.GONE, done.getVisibility());
        // Dismissing the intro stores FIRST_TIME=true in the mypref preferences. The second open
        // below reads it and must show no showcase and keep the done bar hidden.
        assertTrue(activity.getSharedPreferences("mypref", 0).getBoolean("FIRST_TIME", false));
        // The first instance is destroyed before open() builds a new one and replaces the activity
        // field.
        controller.pause().stop().destroy();

        open();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, showcaseViews());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_intro_done).getVisibility());
    }

    // Counts only ShowcaseView instances that are direct children of the decor view. Nested ones
    // are not seen.
    private int showcaseViews() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void glitchTapReplacesEffectBehindColourAndSliderRebuildsIt() {
        open();
        click(R.id.filter);
        item(R.id.rc_filters, 2).performClick();
        slide(80);
        // Held by identity: the later render taps must keep this same colour node, now at index 0.
        RenderNode colour = chain().get(chain().size() - 1);
        click(R.id.rander);
        item(R.id.rc_renders, 3).performClick();
        assertTrue(chain().get(1) instanceof ZoomFilter);
        // A second render tap replaces the zoom instead of appending. The chain stays at two
        // nodes: colour first, then the shift effect.
        item(R.id.rc_renders, 4).performClick();
        RenderNode listed = chain().get(1);
        assertEquals(2, chain().size());
        assertSame(colour, chain().get(0));
        assertTrue(listed instanceof ShiftFilter);

        // Moving the slider rebuilds the shift filter as a new object in the same slot. Its
        // sliderValue uniform is progress × 0.02, so 30 gives 0.6.
        slide(30);
        assertEquals(2, chain().size());
        assertSame(colour, chain().get(0));
        assertTrue(chain().get(1) instanceof ShiftFilter);
        assertNotSame(listed, chain().get(1));
        assertEquals(30 * 0.02f, frame().get(1).get("sliderValue").floatValue(), 1e-6f);
    }

    @Test
    public void cameraRestartLeavesPlainFilterAndNextEffectAlone() {
        open();
        // Render entry 3 is picked, then the mic toggle reopens the camera. Afterwards only the
        // plain FilterTypeFilter is left, and the next render tap, entry 6, stands alone as the
        // single node.
        item(R.id.rc_renders, 3).performClick();
        click(R.id.audioselect);
        assertEquals(1, chain().size());
        assertTrue(chain().get(0) instanceof FilterTypeFilter);
        item(R.id.rc_renders, 6).performClick();
        assertEquals(1, chain().size());
        assertTrue(chain().get(0) instanceof AnimatedSliderFilter);
    }

    /** Camera.open as it fails while another app holds the camera. */
    @Implements(Camera.class)
    public static class HeldCamera extends ShadowCamera {
        /**
         * Static so the test can turn it on around open(). It is cleared in finally, so later
         * Camera.open calls in the same test succeed.
         */
        static boolean held;

        @Implementation
        protected static Camera open(int cameraId) {
            if (held) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            // When the camera is not held, this defers to the standard shadow, so the cameras
            // registered in setUp open as usual.
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    @Config(shadows = HeldCamera.class)
    public void heldCameraLeavesScreenOpenAndNextResumeStartsIt() {
        HeldCamera.held = true;
        ActivityController<Glitch_mix_EditFilterActivityGlitchcam> controller;
        // Only the first open() meets the failure. Clearing the flag in finally lets the later
        // resume open the camera even if open() throws.
        try {
            controller = open();
        } finally {
            HeldCamera.held = false;
        }
        // The screen stays up with no camera stored. Pause then resume must retry, start a preview
        // and set up the plain filter.
        assertNull(camera());
        controller.pause().resume();
        assertTrue(shadowOf(camera()).isPreviewing());
        assertTrue(chain().get(0) instanceof FilterTypeFilter);
    }

    @Test
    public void leavingWhileRecordingClosesTheClipAndRecordsOnAtReturn() throws IOException {
        ActivityController<Glitch_mix_EditFilterActivityGlitchcam> controller = open();
        // Video mode plus a record tap starts a clip. The size button must stop accepting clicks
        // while recording.
        click(R.id.video_option);
        activity.findViewById(R.id.record).performClick();
        assertFalse(activity.findViewById(R.id.selectsize).isClickable());
        // outputPath is read now because it names the clip being written.
        String clip = activity.outputPath;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        runTasks(5);
        // Pausing and stopping mid-recording must close the clip so its 480 by 640 header can
        // already be read.
        controller.pause().stop();
        assertEquals(Arrays.asList(480, 640), videoSize(clip));
        // Four more seconds pass while the screen is stopped, yet the timer still reads 00:03.
        // Time away from the screen is not counted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        runTasks(5);
        TextView timer = activity.findViewById(R.id.timer);
        assertEquals("00:03", timer.getText().toString());

        // After restart and resume, 2 more seconds bring the timer to 00:05, so recording
        // continues from 3 s. The next record tap saves a clip with the same 480x640 size.
        controller.restart().resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        runTasks(5);
        assertEquals("00:05", timer.getText().toString());
        activity.findViewById(R.id.record).performClick();
        assertEquals(Arrays.asList(480, 640), videoSize(shadowOf(activity).getNextStartedActivity().getStringExtra("videourl")));
    }

    @Test
    public void reopenedColourTabKeepsOneColourFilter() {
        open();
        click(R.id.filter);
        // Colour entry 5 at 30, then render entry 3, then colour entry 2 at 45. The frame must
        // carry exactly one strength uniform, 0.45, so the second colour pick replaces the first.
        // Progress maps to strength as progress / 100, and the zoom effect then leads the chain.
        item(R.id.rc_filters, 5).performClick();
        slide(30);
        click(R.id.rander);
        item(R.id.rc_renders, 3).performClick();
        click(R.id.filter);
        item(R.id.rc_filters, 2).performClick();
        slide(45);
        List<Float> strengths = new ArrayList<>();
        for (Map<String, Number> draw : frame()) {
            if (draw.containsKey("strength")) {
                strengths.add(draw.get("strength").floatValue());
            }
        }
        assertEquals(Arrays.asList(0.45f), strengths);
        assertTrue(chain().get(0) instanceof ZoomFilter);
    }

    @Test
    public void colourTapSetsTypeAndSliderAppliesLookupAtStrength() {
        open();
        // A slide comes before the colour tab is opened. Then colour entry 3 gets two slides, and
        // only the last value, 30, may count.
        slide(40);
        click(R.id.filter);
        item(R.id.rc_filters, 3).performClick();
        // 35 then 30 are both changes, so the listener fires twice and the final strength is 0.3.
        slide(35);
        slide(30);
        assertEquals(2, chain().size());
        assertTrue(chain().get(0) instanceof FilterTypeFilter);
        assertTrue(chain().get(1) instanceof ResourceFilter);
        List<Map<String, Number>> draws = frame();
        // Entry 3 gives filterType 3 on the first draw. The lookup draw has strength 0.3, and the
        // first texture uploaded in this frame was decoded from raw resource iconfilt3.
        assertEquals(3, draws.get(0).get("filterType").intValue());
        assertEquals(0.3f, draws.get(1).get("strength").floatValue(), 1e-6f);
        assertEquals(R.raw.iconfilt3, (int) GlUniformRecorder.textureResources.get(0));
    }

    @Test
    public void noColourEntryHasStrengthZero() {
        open();
        click(R.id.filter);
        // Entry 0 has no colour: even after a slide to 70, the last draw's strength must be
        // exactly 0.
        item(R.id.rc_filters, 0).performClick();
        slide(70);
        List<Map<String, Number>> draws = frame();
        assertEquals(0f, draws.get(draws.size() - 1).get("strength").floatValue(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoIsSavedAsJpegAndPreviewed() throws Exception {
        open();
        // In photo mode the record button takes a picture and starts the preview with the file's
        // path in photourl.
        click(R.id.record);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        File photo = new File(preview.getStringExtra("photourl"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.folder_name) + "/photo"), photo.getParentFile());
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);

        // The preview decodes the saved file. Its bitmap must match the render view's width and
        // height, and the camera screen must be finishing once the preview has started.
        GlitchMix_ImagePreviewActivity screen = Robolectric.buildActivity(GlitchMix_ImagePreviewActivity.class, preview).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.preview_image)).getDrawable()).getBitmap();
        View renderView = activity.findViewById(R.id.render_view);
        assertEquals(renderView.getWidth(), shown.getWidth());
        assertEquals(renderView.getHeight(), shown.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoModeRecordsAndOpensPlayer() throws IOException {
        open();
        click(R.id.video_option);
        // The check waits a second of looper time before reading the label's translation and the
        // timer's visibility, leaving time for a delayed or animated mode switch.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Glitch_mix_EditFilterActivityGlitchcam.videoMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timer).getVisibility());
        assertTrue(activity.findViewById(R.id.video_option).getTranslationX() < 0);

        activity.findViewById(R.id.record).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        runTasks(5);
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.timer)).getText().toString());
        // The second record tap stops recording. It must open the player with isfrommain=exit and
        // set the static videoMode back to false.
        activity.findViewById(R.id.record).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlitchMix_PlayerActivityAfterSave.class.getName(), player.getComponent().getClassName());
        assertEquals("exit", player.getStringExtra("isfrommain"));
        // The recorder starts its file with the video size: the camera's 640x480, turned upright.
        assertEquals(Arrays.asList(480, 640), videoSize(player.getStringExtra("videourl")));
        assertFalse(Glitch_mix_EditFilterActivityGlitchcam.videoMode);
    }

    @Test
    public void photoLabelStaysInItsRowInVideoModeAndReturnsToPhotoMode() {
        open();
        click(R.id.video_option);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // In video mode the photo label moves left but must stay fully inside its parent's width.
        // Tapping it returns its translation to 0 and hides the timer.
        View photo = activity.findViewById(R.id.photo_option);
        assertTrue(photo.getTranslationX() < 0);
        assertTrue(photo.getX() >= 0);
        assertTrue(photo.getX() + photo.getWidth() <= ((View) photo.getParent()).getWidth());

        click(R.id.photo_option);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Glitch_mix_EditFilterActivityGlitchcam.videoMode);
        assertEquals(0f, photo.getTranslationX(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.timer).getVisibility());
    }

    // Reads the file's first two big-endian ints, the size the recorder writes at the start. The
    // stream is closed in finally, even when a file shorter than eight bytes makes readInt throw
    // EOFException.
    private List<Integer> videoSize(String path) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(path));
        try {
            return Arrays.asList(in.readInt(), in.readInt());
        } finally {
            in.close();
        }
    }

    @Test
    public void timerShowsMinutesAndSecondsRecorded() {
        open();
        click(R.id.video_option);
        activity.findViewById(R.id.record).performClick();
        // 125 400 ms is 2 min 5.4 s, and the label reads 02:05, so leftover milliseconds are
        // dropped, not rounded up.
        ShadowSystemClock.advanceBy(Duration.ofMillis(125400));
        runTasks(5);
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.timer)).getText().toString());
    }

    @Test
    public void backWhileRecordingAsksToKeepOrDiscard() {
        open();
        click(R.id.video_option);
        activity.findViewById(R.id.record).performClick();
        // Back while recording opens a dialog. close only dismisses it and starts nothing. laysave
        // keeps the file and opens creations. layno deletes the file, returns to the launcher and
        // clears videoMode.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.laysave).performClick();
        assertEquals(GlitchMix_MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The same recording serves all three choices, so the file kept by laysave is the one the
        // discard below deletes.
        File video = new File(activity.outputPath);
        assertTrue(video.exists());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.layno).performClick();
        assertFalse(video.exists());
        assertEquals(Glitch_mix_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Glitch_mix_EditFilterActivityGlitchcam.videoMode);
    }

    @Test
    public void controlsSwitchCameraFlashMicHandAndSize() throws IOException {
        open();
        ImageView flashIcon = activity.findViewById(R.id.flash_switchon);
        // The flash button sets torch, then off.
        click(R.id.flash_switch);
        assertEquals("torch", camera().getParameters().getFlashMode());
        click(R.id.flash_switch);
        assertEquals("off", camera().getParameters().getFlashMode());
        // After this third tap and a round trip to the front camera, one tap must give torch
        // again, so switching leaves the flash off.
        click(R.id.flash_switch);

        Camera back = camera();
        // Switching releases the old camera and opens the other id. The front camera reports no
        // flash, so the icon shows the off image and is hidden.
        click(R.id.switch_camera);
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(R.drawable.ic_flash_off, shadowOf(flashIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, flashIcon.getVisibility());
        click(R.id.switch_camera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, flashIcon.getVisibility());
        click(R.id.flash_switch);
        assertEquals("torch", camera().getParameters().getFlashMode());

        Camera before = camera();
        // The mic toggle reopens the camera: the old one is released, a new preview runs, and
        // audioSource becomes 2.
        click(R.id.audioselect);
        assertTrue(shadowOf(before).isReleased());
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(2, activity.audioSource);

        item(R.id.rc_renders, 3).performClick();
        // The hand button turns the whole effect chain off and back on. The chain is empty after
        // the first tap, and the zoom from render 3 is last again after the second.
        click(R.id.hand);
        assertEquals(0, chain().size());
        click(R.id.hand);
        assertTrue(chain().get(chain().size() - 1) instanceof ZoomFilter);

        // Starting from previewSizeMode 2, set in setUp, one tap of the size button makes the next
        // recording 640 by 640.
        click(R.id.selectsize);
        assertTrue(shadowOf(camera()).isPreviewing());
        click(R.id.video_option);
        activity.findViewById(R.id.record).performClick();
        activity.findViewById(R.id.record).performClick();
        assertEquals(Arrays.asList(640, 640), videoSize(shadowOf(activity).getNextStartedActivity().getStringExtra("videourl")));
    }
}
