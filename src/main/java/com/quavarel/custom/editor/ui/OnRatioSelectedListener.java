/*
 * Receives the AspectRatio constant chosen in the ratio bar.
 */
package com.quavarel.custom.editor.ui;

import com.quavarel.custom.editor.model.AspectRatioSizes.AspectRatio;

public interface OnRatioSelectedListener {
    void onRatioSelected(AspectRatio aspectRatio);
}
