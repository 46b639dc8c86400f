package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Stand-in for the sticker library's base sticker (the library is not served): something
 * StickerView draws, placed on the view by its own matrix.
 */
public abstract class Sticker {

    final Matrix matrix = new Matrix();
    boolean selected;
    boolean flipped;

    /**
     * Marks whether this sticker shows as the chosen one; StickerView draws the icons only then.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    abstract int getWidth();

    abstract int getHeight();

    /**
     * Draws the content in the sticker's own coordinates, 0..width by 0..height.
     */
    abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The four corners on the view: left-top, right-top, left-bottom, right-bottom.
     */
    float[] corners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    float[] center() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
