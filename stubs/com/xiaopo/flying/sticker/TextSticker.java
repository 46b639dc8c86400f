/*
 * Draws one unwrapped line of white 32sp text, sized by its measured width and font height.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Stand-in for the sticker library's text sticker: one line of white text, 32sp, whose font
 * setTypeface(Typeface) sets.
 */
public class TextSticker extends Sticker {

    private final String text;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public TextSticker(Context context, String text) {
        this.text = text;
        paint.setColor(Color.WHITE);
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    @Override
    int getWidth() {
        return Math.max(1, (int) Math.ceil(paint.measureText(text)));
    }

    @Override
    int getHeight() {
        return Math.max(1, (int) Math.ceil(paint.descent() - paint.ascent()));
    }

    @Override
    void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
