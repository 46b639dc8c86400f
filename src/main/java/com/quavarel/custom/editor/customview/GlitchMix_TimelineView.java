/*
 * A touch-driven timeline strip drawn on a SurfaceView. It shows clip thumbnails, coloured filter
 * bands, a tick ruler and a centre playhead for a window of timeWindow ms centred on currentTime,
 * and in TRIM mode it adds draggable start and end handles for the clip at selectedIndex.
 * onTouchEvent routes each event to onTouchDown, onTouchMove or onTouchUp. A touch down picks
 * scrolling or a trim handle, using the hit rectangles that the last drawTrimHandles call stored.
 * Moves convert the drag distance to milliseconds and shift currentTime or the selected clip's
 * trim bounds, and every step is reported to the TimelineListener, which must be set before any
 * touch arrives.
 */
package com.quavarel.custom.editor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import app.callbacks.TouchCallback;

import com.quavarel.custom.editor.model.FilterSegment;
import com.quavarel.custom.editor.model.VideoClip;
import com.quavarel.custom.editor.shader.EffectResources;

import java.util.ArrayList;
import java.util.List;

public class GlitchMix_TimelineView extends SurfaceView {


    /**
     * Where the current gesture began; every move measures its drag distance from this x, not from
     * the previous move.
     */
    private PointF touchDownPoint;
    /**
     * currentTime as it was at touch down; each scroll move offsets from it, so rounding in
     * earlier moves does not add up.
     */
    private long scrollOrigin;
    /**
     * The dragged handle's trim value at touch down, offset by the drag distance in the same way
     * as scrollOrigin.
     */
    private long trimAnchor;
    private List<FilterSegment> filterSegments = new ArrayList<FilterSegment>();
    private FilterSegment tempFilter;
    private TouchState touchState;
    private int viewWidth;
    private int viewHeight;
    private EditMode mode;
    private long currentTime = 0l;
    private long durationTime = 0l;
    private Rect trimStartRect;
    private Rect trimEndRect;
    /**
     * Width of the visible window in ms, shared by all instances because it is static. Every
     * pixel/time conversion divides it by viewWidth: 10000 ms over 1000 px gives 10 ms per pixel.
     */
    public static int timeWindow = 1000 * 10; //10 seconds;
    private int tickInterval = 1000; // 1 second
    TimelineListener callback;
    /**
     * Index into mediaClips of the one clip whose trim handles are drawn and dragged.
     */
    private int selectedIndex = 0;
    List<VideoClip> mediaClips = new ArrayList<>();

    public enum EditMode {
        EFFECT,
        FILTER,
        TRIM,
        MUSIC
    }

    public enum TouchState {
        TRIMSTART,
        TRIMEND,
        SCROLL
    }

    public GlitchMix_TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        this.mode = EditMode.TRIM;
    }

    public EditMode getMode() { return this.mode;}

    public void init() {
        this.touchState = TouchState.SCROLL;
        // SurfaceView skips onDraw by default, so without this the timeline would never be
        // painted.
        setWillNotDraw(false);
    }

    public void onTouchUp(float x, float y) {
        // currentTime is the final scrub point; after a trim drag it is unchanged from touch down.
        callback.onScrubEnd(currentTime);
    }

    public void onTouchMove(float x, float y) {
        if (this.touchState == TouchState.SCROLL) {
            float msPerPixel = (float) this.timeWindow / (float) this.viewWidth;
            // The drag is subtracted, so dragging right moves earlier in time: at 10 ms/px, origin
            // 5000 and a 50 px drag left give 5000 - 10 * (-50) = 5500.
            currentTime = this.scrollOrigin - (long)(msPerPixel * (x - this.touchDownPoint.x));
            if (currentTime < 0) {
                currentTime = 0;
            }
            if (currentTime > durationTime) {
                currentTime = durationTime;
            }
        }
        else if (this.touchState == TouchState.TRIMSTART) {
            float msPerPixel =  (float) this.timeWindow / (float)this.viewWidth;
            // The start handle stays between 0 and the trim end.
            long proposedTime = this.trimAnchor + (long)(msPerPixel * (x - this.touchDownPoint.x));
            if (proposedTime < 0) {
                proposedTime = 0;
            }
            if (proposedTime > mediaClips.get(selectedIndex).getTrimEnd()) {
                proposedTime = mediaClips.get(selectedIndex).getTrimEnd();
            }

            mediaClips.get(selectedIndex).setTrimStart(proposedTime);
        }
        else if (this.touchState == TouchState.TRIMEND) {
            float msPerPixel =  (float) this.timeWindow / (float)this.viewWidth;
            long proposedTime = this.trimAnchor + (long)(msPerPixel * (x - this.touchDownPoint.x));
            // The end handle stays between the trim start and the clip duration.
            if (proposedTime > mediaClips.get(selectedIndex).getDuration()) {
                proposedTime = mediaClips.get(selectedIndex).getDuration();
            }
            // The lower bound is applied last, so if trimStart exceeds the duration the end is set
            // equal to trimStart.
            if (proposedTime < mediaClips.get(selectedIndex).getTrimStart()) {
                proposedTime = mediaClips.get(selectedIndex).getTrimStart();
            }

            mediaClips.get(selectedIndex).setTrimEnd(proposedTime);
        }
        Log.d("CheckTouch","setOnViewTouchedListener");
        // Reports the trim range of mediaClips.get(0) on every move, including scroll moves that
        // changed no trim value.
        callback.onRangeChanged(mediaClips.get(0).getTrimStart(),mediaClips.get(0).getTrimEnd());
    }

    public void onTouchDown(float x, float y) {
        this.touchDownPoint = new PointF(x, y);
        this.touchState = TouchState.SCROLL;
        if (this.mode == EditMode.TRIM) {
            // The start handle is tested first, so where the two hit areas overlap it wins. With
            // viewHeight 100 each area spans 20 px either side of its handle, so handles closer
            // than 40 px overlap.
            if (trimStartRect.contains((int)x, (int)y)) {
                this.touchState = TouchState.TRIMSTART;
                this.trimAnchor = mediaClips.get(selectedIndex).getTrimStart();
            }
            else if (trimEndRect.contains((int)x, (int)y)) {
                this.touchState = TouchState.TRIMEND;
                this.trimAnchor = mediaClips.get(selectedIndex).getTrimEnd();
            }
        }
        // Taken on every down, so a later scroll always starts from the time shown when the finger
        // landed.
        this.scrollOrigin = currentTime;
        callback.onScrubStart(currentTime);
    }

    public void setGlitchCamEditorFilterUsedTemp(FilterSegment tempFilter) {
        this.tempFilter = tempFilter;
    }

    public void setGlitchCamEditorFilterUsedList(List<FilterSegment> filterSegments) {
        this.filterSegments = filterSegments;
    }

    /**
     * Draws in three passes so that filters and the ruler cover the clips and the trim handles
     * cover everything. The last pass repeats the visibility test with a counter, so handles
     * appear only for the clip at selectedIndex, and only while it is on screen.
     */
    @Override
    public void onDraw(Canvas canvas) {
        for (VideoClip clip : mediaClips) {
            // Draws a clip only if it overlaps the window. With currentTime 20000 the window is
            // 15000–25000, so a clip at position 12000 with trimEnd 4000 ends at 16000 and is
            // drawn.
            if (clip.getPosition() < currentTime + timeWindow / 2 && clip.getPosition() + clip.getTrimEnd() > currentTime - timeWindow / 2) {
                drawClip(canvas, clip);
            }
        }
        drawFilters(canvas);
        drawTimeRuler(canvas);
        int i = 0;
        for (VideoClip clip : mediaClips) {
            if (clip.getPosition() < currentTime + timeWindow / 2 && clip.getPosition() + clip.getTrimEnd() > currentTime - timeWindow / 2) {
                if (this.mode == EditMode.TRIM && selectedIndex == i) {
                    drawTrimHandles(canvas, clip);
                }
            }
            i++;
        }
    }

    private void drawClip(Canvas canvas, VideoClip clip) {
        // Times are made relative to the window's left edge, so 0 ms maps to pixel 0.
        long startRef = currentTime - timeWindow / 2;

        long trimStart = clip.getPosition()  + clip.getTrimStart() - startRef;
        long videoStart = clip.getPosition() - startRef;

        long trimEnd = clip.getPosition() + clip.getTrimEnd() - startRef;
        // Unlike trimEnd, this uses the full duration, so videoRect spans the untrimmed clip.
        long videoEnd = videoStart + clip.getDuration();

        float msPerPixel = (float) timeWindow / (float)viewWidth;


        Bitmap thumbnail = clip.getThumbnail();

        int ts = (int)(trimStart / msPerPixel);
        int te = (int)(trimEnd / msPerPixel);
        int vs = (int)(videoStart / msPerPixel);
        int ve = (int)(videoEnd / msPerPixel);

        int yts = 10;
        // Works out to about viewHeight - 10, leaving 10 px bands at the top and bottom where the
        // 10 px gradient borders from drawTrimHandles go.
        int yte = viewHeight / 2 + (int)(viewHeight * 0.5) - 10;


        Rect trimRect = new Rect(ts,yts,te,yte);
        Rect videoRect = new Rect(vs,yts,ve,yte);
        Rect videoRect2 = new Rect(vs,0,ve,viewHeight / 2 + (int)(viewHeight * 0.5));
        //Draw the bitmap
        if (this.mode == EditMode.TRIM) {
            canvas.drawBitmap(thumbnail,new Rect(0,0,thumbnail.getWidth(),thumbnail.getHeight()),videoRect,null);
            drawColorRect(canvas, new Rect(vs,0,ts,thumbnail.getHeight()), Color.argb(200,0,0,0));
            drawColorRect(canvas, new Rect(te,0,ve,thumbnail.getHeight()),Color.argb(200,0,0,0));
            return;
        }
        else {
            // Otherwise only the kept part of the strip is sampled. For example, with duration
            // 10000, trim 2000–8000 and a 2000 px strip, source pixels 400–1600 are drawn into
            // trimRect.
            int sourceTrimStart = (int)(((float)clip.getTrimStart() / (float)clip.getDuration()) * (float)thumbnail.getWidth());
            int sourceTrimEnd = (int)(((float)(clip.getDuration() - clip.getTrimEnd()) / (float)clip.getDuration()) * (float)thumbnail.getWidth());
            canvas.drawBitmap(thumbnail,new Rect(0 + sourceTrimStart, 0,
                    thumbnail.getWidth() - sourceTrimEnd,thumbnail.getHeight()),trimRect,null);
        }

        // Reached only outside TRIM mode. Calling invalidate from within onDraw schedules another
        // frame, so the view keeps redrawing while a clip is visible.
        invalidate();
    }

    private void drawFilters(Canvas canvas) {
        long refStartTime = currentTime - timeWindow / 2;
        // The saved segments are drawn first and tempFilter last, so the segment still in progress
        // sits on top.
        for (FilterSegment segment : filterSegments) {
            drawFilterSegment(canvas, refStartTime, segment);
        }
        drawFilterSegment(canvas, refStartTime, tempFilter);
    }

    private void drawFilterSegment(Canvas canvas, long refStartTime, FilterSegment segment) {
        // Segments are not culled; rectangles outside the window fall off the canvas and are
        // clipped.
        long fs = segment.getStartTime() - refStartTime;
        long fe = segment.getEndTime() - refStartTime;
        float msPerPixel =  (float) timeWindow / (float)viewWidth;
        drawColorRect(canvas,
                new Rect((int)((float)fs / msPerPixel),0,(int)((float)fe / msPerPixel),viewHeight),
                Color.parseColor(EffectResources.colorHexes[segment.getFilterIndex()]));
    }

    private void drawColorRect(Canvas canvas, Rect rect, int color) {
        Paint backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(color);
        // setAlpha after setColor replaces the colour's own alpha, so every rectangle is drawn at
        // 155 whatever alpha the caller passed, including the 200 used for trim shading.
        backPaint.setAlpha(155);
        canvas.drawRect(rect, backPaint);
    }

    private void drawHandle(Canvas canvas, RectF rect, int color) {
        Paint bg1Paint = new Paint();
        bg1Paint.setStyle(Paint.Style.FILL);
        bg1Paint.setColor(color);
        bg1Paint.setAlpha(255);
        canvas.drawRoundRect(rect,15,15,bg1Paint);
    }

    private void drawGradientHandle(Canvas canvas, RectF rect, int color) {

        // A symmetric five-stop gradient; the outer stops and the second and fourth stops repeat
        // the same values.
        int[] colors = new int[] { Color.parseColor("#09d6fc"), Color.parseColor("#a550d2"), Color.parseColor("#f00dc4"), Color.parseColor("#a550d2"), Color.parseColor("#09d6fc") };
        Paint bg1Paint = new Paint();
        bg1Paint.setStyle(Paint.Style.FILL);
        bg1Paint.setAlpha(255);
        // The gradient runs from rect.left to rect.right, so each border shows it once across its
        // own length.
        bg1Paint.setShader(new LinearGradient(rect.left,0,rect.right,0,colors,null, Shader.TileMode.REPEAT));
        canvas.drawRoundRect(rect,15,15,bg1Paint);
    }

    private void drawTimeRuler(Canvas canvas) {
        int refWidth = viewWidth;
        Paint indicatorPaint = new Paint();

        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setAlpha(255);
        // The window is centred on currentTime, so this 8 px bar at mid-width marks the current
        // time.
        Rect indicator = new Rect((refWidth / 2) - 3,0,(refWidth / 2) + 5, viewHeight);
        canvas.drawRect(indicator, indicatorPaint);

        long refStartTime = currentTime - timeWindow / 2;
        float msPerPixel =  (float) timeWindow / (float)viewWidth;
        // Offsets are measured from the window's left edge, so at 10 ms/px the ticks land at
        // pixels 0, 100, …, 1000 whatever currentTime is.
        for (long i = refStartTime; i <= refStartTime + timeWindow; i += tickInterval) {
            int ts = (int)((i - refStartTime) / msPerPixel);
            int te = ts + 2;
            drawColorRect(canvas,
                new Rect(ts,0,te,(int)(viewHeight * 0.2)),
                Color.GRAY);

        }

    }

    private void drawTrimHandles(Canvas canvas, VideoClip clip) {
        RectF bg1;
        RectF bg2;
        long refStartTime = currentTime - timeWindow / 2;
        float msPerPixel =  (float) timeWindow / (float)viewWidth;
        // Screen x of the trimmed start and end, converted like drawClip's trim edges so the
        // handles line up with the trimmed thumbnail.
        int startPosition = (int)(((clip.getPosition() + clip.getTrimStart()) - refStartTime) / msPerPixel);
        int endPosition = (int)(((clip.getPosition() + clip.getTrimEnd()) - refStartTime) / msPerPixel);
        Rect r1;
        Rect r2;

        //B
        r1 = new Rect(startPosition - (int)(viewHeight * 0.2),0,startPosition + (int)(viewHeight * 0.2),clip.getThumbnail().getHeight());
        bg1 = new RectF(
                startPosition - (int)(viewHeight * 0.02) - 20,
                0,
                startPosition + 20,
                viewHeight);
        // Stored for onTouchDown, so touches hit-test against the handles as they were last drawn.
        // The hit area is 0.2 * viewHeight either side of the handle and as tall as the thumbnail.
        trimStartRect = r1;
        drawHandle(canvas, bg1, Color.parseColor("#09d6fc"));
        Paint handle = new Paint();
        handle.setColor(Color.WHITE);
        handle.setAlpha(255);

        //E
        r2 = new Rect(endPosition - (int)(viewHeight * 0.2),0,endPosition + (int)(viewHeight * 0.2),clip.getThumbnail().getHeight());
        bg1 = new RectF(
                endPosition - 20,
                0,
                endPosition + (int)(viewHeight * 0.2) -10 ,
                viewHeight);
        trimEndRect = r2;
        drawHandle(canvas, bg1, Color.parseColor("#09d6fc"));


        // The top and bottom borders join the two handles, running from the start position to just
        // inside the end handle's right edge.
        RectF topBorder = new RectF(
                startPosition,
                0,
                endPosition + (int)(viewHeight * 0.2) - 35,
                10);
        RectF bottomBorder = new RectF(
                startPosition,
                viewHeight - 10,
                endPosition + (int)(viewHeight * 0.2) - 35,
                viewHeight);
        drawGradientHandle(canvas, topBorder, Color.rgb(255, 0, 0));
        drawGradientHandle(canvas, bottomBorder, Color.rgb(255, 0, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every ms/px conversion uses these stored sizes.
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            onTouchDown(x, y);
        }

        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouchUp(x, y);
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            onTouchMove(x, y);
        }
        // Returning true for every event, the down included, keeps the gesture's move and up
        // events coming to this view.
        return true;
    }


    public void setCallback(TimelineListener callback) {
        this.callback = callback;
    }

    public void setCurrentTime(long currentTime) {
        // Does not invalidate; the new time shows on the next draw.
        this.currentTime = currentTime;
    }

    public void setDurationTime(long durationTime) {
        // The upper limit for scrolling; while it stays 0, scrolling clamps currentTime to 0.
        this.durationTime = durationTime;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
    }

    public void setGlitchCamEditorOnViewTouchedListener(TouchCallback touchCallback) {
        Log.d("CheckTouch","setOnViewTouchedListener");
    }

    public void setGlitchCamEditorMediaList(List<VideoClip> glitchCamEditorMediaList) {
        // Kept by reference, so trim drags write straight into the caller's VideoClip objects.
        this.mediaClips = glitchCamEditorMediaList;
    }
}
