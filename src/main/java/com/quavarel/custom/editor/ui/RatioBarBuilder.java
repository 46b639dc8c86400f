/*
 * Fills the shared buttonEffectContainer with a full-width horizontal RecyclerView of seven
 * aspect-ratio choices, handing RatioAdapter three parallel arrays and the selection listener.
 * Nothing is caught, and the static ratioRecycler is replaced on every call.
 */
package com.quavarel.custom.editor.ui;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarel.custom.editor.adapter.RatioAdapter;
import com.quavarel.custom.editor.model.AspectRatioSizes.AspectRatio;
import com.ellerio.glitchphoto.videditor.R;

public class RatioBarBuilder {
    public static RecyclerView ratioRecycler;

    public static void showRatioBar(Activity activity, OnRatioSelectedListener onRatioSelectedListener) {
        // The three arrays must keep the same length and order, since one index picks a label,
        // icon and ratio together; adding a ratio means appending to all three.
        final String ratioLabels[] = new String[]{"ORIGINAL", "1:1", "16:9", "9:16", "4:3", "3:4", "4:5"};
        // ORIGINAL reuses the 1:1 icon.
        final int ratioIcons[] = new int[]{R.drawable.one_one_btn, R.drawable.one_one_btn, R.drawable.sixteen_nine_btn, R.drawable.nine_sixteen_btn, R.drawable.four_three_btn, R.drawable.three_four_btn, R.drawable.four_five_btn};
        final AspectRatio ratioValues[] = new AspectRatio[]{AspectRatio.r_ori, AspectRatio.r_1_1, AspectRatio.r_16_9, AspectRatio.r_9_16, AspectRatio.r_4_3, AspectRatio.r_3_4, AspectRatio.r_4_5};

        LinearLayout ratioLayout = activity.findViewById(R.id.buttonEffectContainer);
        ratioLayout.removeAllViews();

        ratioRecycler = new RecyclerView(new ContextThemeWrapper(activity, R.style.ScrollbarRecyclerView_horizontal));
        // MATCH_PARENT width here, where the effect and filter bars wrap their content.
        ratioRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ratioRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        RatioAdapter ratioAdapter = new RatioAdapter(activity, ratioLabels, ratioIcons, ratioValues, onRatioSelectedListener);
        ratioRecycler.setAdapter(ratioAdapter);

        ratioLayout.addView(ratioRecycler);
    }
}
