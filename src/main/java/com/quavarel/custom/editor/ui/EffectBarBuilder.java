/*
 * Replaces whatever sits in the buttonEffectContainer layout with a horizontal RecyclerView that
 * lists the effect labels through EffectAdapter, which also gets the callbacks. The new list is
 * kept in a static field overwritten on every call, and the same container is emptied by the
 * filter and ratio bars and by EffectBarClearer, so only one bar shows at a time.
 */
package com.quavarel.custom.editor.ui;

import android.app.Activity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarel.custom.editor.adapter.EffectAdapter;
import com.quavarel.custom.editor.shader.EffectResources;
import com.ellerio.glitchphoto.videditor.R;

import java.util.Arrays;

public class EffectBarBuilder {
    public static RecyclerView effectRecycler;

    public static void showEffectBar(Activity activity, EffectCallbacks callbacks) {

        try {
            LinearLayout linearLayout = activity.findViewById(R.id.buttonEffectContainer);
            linearLayout.removeAllViews();

            // The themed context applies the horizontal scrollbar style to the list.
            effectRecycler = new RecyclerView(new ContextThemeWrapper(activity, R.style.ScrollbarRecyclerView_horizontal));
            effectRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            effectRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

            Log.d("CheckForNamesTesting", "" + Arrays.asList(EffectResources.effectLabels));
            EffectAdapter effectAdapter = new EffectAdapter(activity, EffectResources.effectLabels, callbacks);
            effectRecycler.setAdapter(effectAdapter);

            effectRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    super.onScrollStateChanged(recyclerView, i);

                }

            });

            linearLayout.addView(effectRecycler);
        } catch (Exception e) {
            // Any failure, such as a missing container, is only logged, and the container may
            // already have been emptied.
            Log.d("ExceptionEffects", "" + e);
        }
    }
}
