package com.quavarel.custom.editor.ui;

import android.view.View;

import com.quavarel.custom.editor.Glitch_Mix_MainActivity;
import com.quavarel.custom.editor.model.AspectRatioSizes.AspectRatio;

/**
 * Keeps a reference to the filters array, not a copy.
 */
public final class EffectClickListener implements View.OnClickListener {
    private final OnFilterSelectedListener effect;
    private final AspectRatio[] filters;
    private final int index;

    public EffectClickListener(final OnFilterSelectedListener effect, final AspectRatio[] filters, final int index) {
        this.effect = effect;
        this.filters = filters;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        // The listener runs before effectStage is updated, so it still sees the previous value. An
        // out-of-range index throws here, and effectStage then stays unchanged.
        effect.onFilterSelected(filters[index]);
        Glitch_Mix_MainActivity.effectStage = index;
    }
}
