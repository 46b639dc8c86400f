/*
 * Maps each output aspect ratio to a fixed render size whose shorter side is 720 px.
 */
package com.quavarel.custom.editor.model;

import android.util.Size;

public class AspectRatioSizes {
    public enum AspectRatio {
        r_ori,
        r_1_1,
        r_16_9,
        r_9_16,
        r_4_3,
        r_3_4,
        r_4_5
    };

    public static Size sizeFor(AspectRatio r) {
        switch (r) {
            case r_1_1:
                return new Size(720, 720);
            case r_16_9:
                return new Size(1280, 720);
            case r_9_16:
                return new Size(720, 1280);
            case r_4_3:
                return new Size(960, 720);
            case r_3_4:
                return new Size(720, 960);
            case r_4_5:
                return new Size(720, 900);
        }
        // r_ori has no case and falls through to a 1 by 1 size.
        return new Size(1, 1);
    }
}
