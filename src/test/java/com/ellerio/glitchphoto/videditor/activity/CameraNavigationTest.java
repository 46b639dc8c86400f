/*
 * Walks the app's screens end to end in one Robolectric test. It goes from the launcher to the
 * camera and creations screens, then to the image preview and video player, and on to the editor.
 * A video and a photo are first created in the app's storage folder. Each intent a screen starts
 * is captured and passed to the next Robolectric.buildActivity, so every screen receives the
 * extras its predecessor sent. getNextStartedActivity removes the intent it returns, so each check
 * reads the newest start since the last one.
 */
package com.ellerio.glitchphoto.videditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.ellerio.glitchphoto.videditor.R;
import com.quavarel.custom.editor.Glitch_Mix_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraNavigationTest {

    @Test
    public void launcherOpensCameraAndCreationsWhichOpenTheSavedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder name is taken from the app's string resources. The creations list below is
        // expected to find both files under its Video and photo subfolders.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.folder_name));
        File video = new File(folder, "Video/clip.mp4");
        File photo = new File(folder, "photo/IMG 1.jpg");
        video.getParentFile().mkdirs();
        photo.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so both files must be new for
        // the check to pass.
        assertTrue(video.createNewFile() && photo.createNewFile());

        Glitch_mix_MainActivity main = Robolectric.buildActivity(Glitch_mix_MainActivity.class).setup().get();
        ShadowActivity shadowMain = shadowOf(main);
        // The launcher must request camera, audio recording and storage writing at start.
        // containsAll also allows other permissions, in any order.
        assertTrue(Arrays.asList(shadowMain.getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Camera permission is granted before the camera button is tapped. The click below is
        // expected to start the camera activity directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.btn_camera).performClick();
        assertEquals(Glitch_mix_EditFilterActivityGlitchcam.class.getName(), shadowMain.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_creations).performClick();
        // The creations intent is kept and handed to buildActivity, so that screen is created with
        // whatever extras the launcher put in.
        Intent creationsIntent = shadowMain.getNextStartedActivity();

        GlitchMix_MyCreationActivity creations = Robolectric.buildActivity(GlitchMix_MyCreationActivity.class, creationsIntent).setup().get();
        ListView list = creations.findViewById(R.id.creation_list);
        // There are two rows, one per file created above. Row 0 is expected to be the video's
        // name, which leaves row 1 for the photo.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("clip.mp4", list.getAdapter().getItem(0));
        // Tapping the photo row must start the image preview with the photo's full path under
        // photourl. The video row, tapped next, sends its path under videourl instead.
        shadowOf(list).performItemClick(1);
        Intent previewIntent = shadowOf(creations).getNextStartedActivity();
        assertEquals(GlitchMix_ImagePreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        assertEquals(photo.getPath(), previewIntent.getStringExtra("photourl"));
        shadowOf(list).performItemClick(0);
        Intent playerIntent = shadowOf(creations).getNextStartedActivity();
        assertEquals(video.getPath(), playerIntent.getStringExtra("videourl"));

        // The camera screen sends isfrommain=exit with a new recording. Adding it here makes the
        // player act as in that case, and back below is then expected to start the launcher.
        playerIntent.putExtra("isfrommain", "exit");
        GlitchMix_PlayerActivityAfterSave player = Robolectric.buildActivity(GlitchMix_PlayerActivityAfterSave.class, playerIntent).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The player must load the file's path and be started on creation, without any tap.
        assertEquals(video.getPath(), videoView.getVideoPath());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
        // Edit hands the same video path to the editor under videourl.
        player.findViewById(R.id.btn_edit).performClick();
        Intent editorIntent = shadowOf(player).getNextStartedActivity();
        assertEquals(Glitch_Mix_MainActivity.class.getName(), editorIntent.getComponent().getClassName());
        assertEquals(video.getPath(), editorIntent.getStringExtra("videourl"));
        player.onBackPressed();
        assertEquals(Glitch_mix_MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
