package com.quavarel.custom.editor.ui;

import android.view.View;

import com.quavarel.custom.editor.Glitch_Mix_MainActivity;
import com.quavarel.custom.editor.model.AspectRatioSizes.AspectRatio;

/**
 * Keeps a reference to the ratios array, not a copy.
 */
public final class RatioClickListener implements View.OnClickListener {
    private final OnRatioSelectedListener listener;
    private final AspectRatio[] ratios;
    private final int index;

    public RatioClickListener(final OnRatioSelectedListener listener, final AspectRatio[] ratios, final int index) {
        this.listener = listener;
        this.ratios = ratios;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        // The listener runs before selectedRatio is updated, so it still sees the previous value. An
        // out-of-range index throws here, and selectedRatio then stays unchanged.
        listener.onRatioSelected(ratios[index]);
        Glitch_Mix_MainActivity.selectedRatio = index;
    }
}
