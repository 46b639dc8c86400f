/*
 * Receives timeline gestures: scrub start on touch down, scrub end on release, trim changes while
 * dragging.
 */
package com.quavarel.custom.editor.customview;

public interface TimelineListener {

    public abstract void onScrubStart(long seekTime);
    public abstract void onScrubEnd(long seekTime);
    public abstract void onRangeChanged(long trimStart, long trimEnd);

}
