package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library's icon: a Drawable shown at one corner of the current sticker
 * (gravity 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom) and the event a touch on it runs.
 */
public class BitmapStickerIcon {

    final Drawable drawable;
    final int gravity;
    StickerIconEvent event;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }
}
