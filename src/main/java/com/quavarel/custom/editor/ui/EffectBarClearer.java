/*
 * Empties the shared bar container; unlike EffectBarBuilder nothing is caught, so a missing
 * container throws.
 */
package com.quavarel.custom.editor.ui;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ellerio.glitchphoto.videditor.R;

public class EffectBarClearer {
    public static void clearEffectBar(Activity activity) {
        LinearLayout linearLayout = activity.findViewById(R.id.buttonEffectContainer);
        linearLayout.removeAllViews();
    }
}
