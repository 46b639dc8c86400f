/*
 * Receives the chosen position from an index-based bar such as the filter bar.
 */
package com.quavarel.custom.editor.ui;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
