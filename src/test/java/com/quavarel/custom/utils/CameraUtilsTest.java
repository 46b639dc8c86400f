/*
 * Checks under Robolectric that CameraUtils.getOptimalSize picks the size whose aspect ratio is
 * nearest the target's and, among ties, the one whose height is nearest.
 */
package com.quavarel.custom.utils;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    @Test
    public void optimalSizeTakesClosestAspectThenClosestHeight() {
        // Camera.Size is an inner class, so an opened camera is needed only as the outer instance
        // for building sizes.
        Camera camera = Camera.open(0);
        // 1922x1080 misses 16:9 narrowly with the exact height; 4:3 has the exact height too.
        Camera.Size best = CameraUtils.getOptimalSize(Arrays.asList(
                camera.new Size(1440, 1080),
                camera.new Size(1922, 1080),
                camera.new Size(3840, 2160),
                camera.new Size(1280, 720)), 1920, 1080);
        // 3840x2160 and 1280x720 are both exactly 16:9; 720 is 360 from 1080 while 2160 is 1080
        // away, so 1280x720 wins.
        assertEquals(1280, best.width);
        assertEquals(720, best.height);
    }
}
