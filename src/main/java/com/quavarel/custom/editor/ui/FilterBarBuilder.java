/*
 * Swaps the shared buttonEffectContainer contents for a horizontal RecyclerView listing the 13
 * preset names through FilterAdapter, which gets the index listener for clicks. It follows the
 * effect bar's steps but catches nothing, so a missing container throws to the caller, and the
 * static filterRecycler is replaced on every call.
 */
package com.quavarel.custom.editor.ui;

import android.app.Activity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarel.custom.editor.adapter.FilterAdapter;
import com.quavarel.custom.editor.shader.EffectResources;
import com.ellerio.glitchphoto.videditor.R;

import java.util.Arrays;

public class FilterBarBuilder {
    public static RecyclerView filterRecycler;

    public static void showFilterBar(Activity activity, OnIndexSelectedListener onIndexSelectedListener) {
        LinearLayout linearLayout = activity.findViewById(R.id.buttonEffectContainer);
        linearLayout.removeAllViews();

        // The themed context supplies the horizontal scrollbar style.
        filterRecycler = new RecyclerView(new ContextThemeWrapper(activity, R.style.ScrollbarRecyclerView_horizontal));
        filterRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        filterRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        Log.d("CheckForNamesTesting", "" + Arrays.asList(EffectResources.effectLabels));
        FilterAdapter filterAdapter = new FilterAdapter(activity, EffectResources.presetNames, onIndexSelectedListener);
        filterRecycler.setAdapter(filterAdapter);

        // The scroll listener only defers to the base class and changes nothing.
        filterRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);

            }

        });

        linearLayout.addView(filterRecycler);
    }
}
