/*
 * Checks under Robolectric that a GlitchFilter placed in a camera render pipeline runs its
 * per-frame hooks with the filter type set before rendering. A shadow camera feeds the pipeline
 * built into a SurfaceFitView, two preview callbacks are injected, and the "ownfilterType" log
 * must show the type once for each frame.
 */
package app.filter.wave;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import media.render.pipeline.RenderBuilder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlitchFilterPipelineTest {

    @Test
    public void eachPreviewFrameRunsTheFilterHooksWithItsFilterType() {
        Camera camera = Camera.open(0);
        GlitchFilter filter = new GlitchFilter(0.5f, false);
        // The assertion expects this same value for both frames, so a type reset between frames
        // fails the test.
        filter.setFilterType(4);
        RenderBuilder.create(camera, camera.getParameters().getPreviewSize())
                .setFilter(filter)
                .into(new SurfaceFitView(RuntimeEnvironment.getApplication()));

        shadowOf(camera).invokePreviewCallback(new byte[16]);
        shadowOf(camera).invokePreviewCallback(new byte[16]);

        // GlitchFilter's updateUniforms logs the filter type it uploads, once per drawn frame.
        List<String> types = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ownfilterType")) {
            types.add(item.msg);
        }
        // Two callbacks must give exactly two entries; a skipped or repeated draw changes the list
        // length.
        assertEquals(List.of("4", "4"), types);
    }
}
