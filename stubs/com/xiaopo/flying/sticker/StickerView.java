/*
 * Draws every sticker in the order added, then the current sticker's frame and icons on top. A
 * touch-down picks an icon or the topmost sticker under it and keeps that sticker's matrix in
 * downMatrix, and each move rebuilds the placement from that copy.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's StickerView (the library is not served): draws its stickers
 * in the order added; the current one has a frame and the icons at its corners. A touch on an icon
 * runs the icon's event, a touch on a sticker makes it current and drags it.
 */
public class StickerView extends View {

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker currentSticker;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;

    // What the touch began on, and the current sticker's placement then.
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private float downX;
    private float downY;
    private final Matrix downMatrix = new Matrix();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 16 * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /**
     * Adds the sticker in the middle of the view and makes it current. A drawable sticker is
     * scaled so its longer side is a third of the view's width.
     */
    public void addSticker(Sticker sticker) {
        float scale = 1;
        if (sticker instanceof DrawableSticker && getWidth() > 0) {
            scale = getWidth() / 3f / Math.max(sticker.getWidth(), sticker.getHeight());
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        makeCurrent(sticker);
    }

    void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    void flipCurrentSticker() {
        currentSticker.flipped = !currentSticker.flipped;
        invalidate();
    }

    /**
     * Scales by how far the touch now is from the sticker's centre against where it went down.
     */
    void zoomCurrentSticker(MotionEvent event) {
        // Starting again from the touch-down matrix keeps the scale from compounding over moves;
        // the library's zoom icon also rotates the sticker, which this stub does not.
        currentSticker.matrix.set(downMatrix);
        float[] center = currentSticker.center();
        float downDistance = (float) Math.hypot(downX - center[0], downY - center[1]);
        if (downDistance > 0) {
            float scale = (float) Math.hypot(event.getX() - center[0], event.getY() - center[1]) / downDistance;
            currentSticker.matrix.postScale(scale, scale, center[0], center[1]);
        }
        invalidate();
    }

    private void makeCurrent(Sticker sticker) {
        if (currentSticker != null) {
            currentSticker.setSelected(false);
        }
        currentSticker = sticker;
        sticker.setSelected(true);
        invalidate();
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (currentSticker == null || !currentSticker.selected) {
            return null;
        }
        float[] corners = currentSticker.corners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - corners[icon.gravity * 2], y - corners[icon.gravity * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || !currentSticker.selected) {
            return;
        }
        float[] c = currentSticker.corners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
        for (BitmapStickerIcon icon : icons) {
            float x = c[icon.gravity * 2];
            float y = c[icon.gravity * 2 + 1];
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius),
                    (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one pointer is read; the library also zooms and rotates with two fingers, which
        // this stub ignores.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchedIcon = iconAt(downX, downY);
                dragging = false;
                if (touchedIcon == null) {
                    for (int i = stickers.size() - 1; i >= 0 && !dragging; i--) {
                        if (stickers.get(i).contains(downX, downY)) {
                            makeCurrent(stickers.get(i));
                            dragging = true;
                        }
                    }
                    if (!dragging) {
                        return false;
                    }
                }
                downMatrix.set(currentSticker.matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.event != null) {
                    touchedIcon.event.onActionMove(this, event);
                } else if (dragging) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.event != null) {
                    touchedIcon.event.onActionUp(this, event);
                }
                touchedIcon = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
