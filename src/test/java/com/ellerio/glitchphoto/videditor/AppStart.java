/*
 * Drives the launcher screen once inside Robolectric's simulated device. It first registers camera
 * hardware and mounted storage, because the launcher's setup may query them. It then builds the
 * activity and drains the main looper. Next it walks the window's view tree with printTexts to
 * dump visible text. Last, it draws the decor view into an ARGB bitmap that is compressed to PNG.
 */
package com.ellerio.glitchphoto.videditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellerio.glitchphoto.videditor.activity.Glitch_mix_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine, where Robolectric is its host: launches the launcher screen with
 * a back and a front camera registered (with their video sizes) and external storage mounted,
 * prints the texts it shows and writes a PNG of it to target/launcher.png. Run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers the back lens as camera id 0 with a 90° sensor orientation. The front lens
        // follows as id 1 at 270°.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        // Opens each of the two registered ids once so that its parameters can list the supported
        // video sizes and focus modes. The bound 2 matches the ids added above.
        for (int id = 0; id < 2; id++) {
            Camera camera = Camera.open(id);
            camera.getParameters().set("video-size-values", "1920x1080,1280x720,640x480");
            camera.getParameters().set("focus-mode-values", "auto,continuous-video");
            camera.release();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // setup() runs create, start, post-create, resume and visible. By the time get() returns,
        // the window's decor view has been attached and laid out.
        Activity launcher = Robolectric.buildActivity(Glitch_mix_MainActivity.class).setup().get();
        // Runs work the activity posted to the main looper during setup, so any text or layout
        // changes it makes appear in the dump and the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getClass().getSimpleName());
        printTexts(root);

        // The bitmap takes the decor view's laid-out size. createBitmap throws if either side is
        // zero, so the view must have been laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk in child index order. A view that is not VISIBLE is skipped together with
     * its whole subtree. A TextView with non-empty text is printed indented by two spaces. A
     * ViewGroup recurses into each child.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
