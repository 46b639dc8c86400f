/*
 * Binds one fixed index to a click listener, so every click on the view it is set on reports that
 * same index to the wrapped listener.
 */
package com.quavarel.custom.editor.ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    private final OnIndexSelectedListener listener;
    private final int index;
    public IndexClickListener(final OnIndexSelectedListener listener, final int index) {
        this.listener = listener;
        this.index = index;
    }
    @Override
    public final void onClick(final View view) {
        listener.onIndexSelected(index);
    }
}
