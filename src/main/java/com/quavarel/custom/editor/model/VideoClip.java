/*
 * A clip on the editor timeline: its position, duration and trim range in ms, its source URI and a
 * thumbnail-strip bitmap, set through chainable setters. startLoading runs ThumbnailTask in the
 * background. The task samples the first frame for its shape, fills a black strip and draws
 * centre-cropped frames at a fixed time step. After each frame it republishes the strip through
 * setThumbnail and posts an invalidate of the timeline view to the UI thread. uri, duration and
 * timelineView must be set before loading, and the context must be an Activity.
 */
package com.quavarel.custom.editor.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import com.quavarel.custom.editor.customview.GlitchMix_TimelineView;

import java.util.ArrayList;
import java.util.List;

public class VideoClip {

    private final Context context;
    private long trimStart;
    private long trimEnd;
    private long position;
    private long duration;
    private Uri uri;
    private Bitmap thumbnail;
    private GlitchMix_TimelineView timelineView;
    private static List<Bitmap> cachedThumbnails = new ArrayList<Bitmap>();
    private MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoClip(Context context, String inputFileName) {
        // Only the context is stored; timing, URI and view are set afterwards through the
        // chainable setters.
        this.context = context;
    }

    public void loadThumbnails() {
        try {
            // A new task runs on each call, and any error from starting it is ignored.
            new ThumbnailTask().execute(context);
        } catch (Exception e) {
        }
    }

    public class ThumbnailTask extends AsyncTask<Context, Void, Void>
    {
        @Override
        protected Void doInBackground(Context... ctx)
        {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(ctx[0], getUri());
                // cropToSquare returns square frames, so the ratio below is 1. That gives 200 px
                // tiles and a 1500 ms step before the length cap.
                Bitmap thumbnail = cropToSquare(retriever.getFrameAtTime());
                // Without a first frame there is nothing to size the tiles by, so the strip stays
                // as it is.
                if (thumbnail == null) {
                    return null;
                }
                float thumbnailAspectRatio = (float)thumbnail.getWidth() / (float)thumbnail.getHeight();
                // Recycled because only its shape was needed.
                thumbnail.recycle();
                int tileHeight = 200;
                int tileWidth = (int) (tileHeight * thumbnailAspectRatio);

                long thumbnailTimeStep = (long)(1500  * thumbnailAspectRatio); // in millis, based on thumbnail width
                // Longer clips space the tiles out, so the strip grows no wider than about 16000 px.
                thumbnailTimeStep = Math.max(thumbnailTimeStep, getDuration() * tileWidth / 16000);
                float pixelTime = (float)thumbnailTimeStep / (float)tileWidth;

                // For example, a 60000 ms clip gives an 8000 px wide strip, and a 600000 ms one 16000 px.
                int totalWidth =  (int) (getDuration() / pixelTime);

                // The strip is filled black first, so any frame that fails to load leaves a black
                // tile.
                Bitmap tempBitmap =  Bitmap.createBitmap(totalWidth, tileHeight, Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(tempBitmap);
                Paint backPaint = new Paint();
                backPaint.setColor(Color.BLACK);
                backPaint.setStyle(Paint.Style.FILL);
                Rect fillRect = new Rect(0,0,totalWidth,tileHeight);
                tempCanvas.drawRect(fillRect, backPaint);

                // The bound is inclusive: a 60000 ms clip at 1500 ms steps samples 41 frames. The
                // last one starts at pixel 8000, the strip's edge, and the canvas clips it.
                for (long timer = 0; timer <= getDuration(); timer += thumbnailTimeStep) {
                    try {
                        // getFrameAtTime takes microseconds, hence the factor of 1000.
                        Bitmap proposed = cropToSquare(retriever.getFrameAtTime(timer * 1000));
                        // Since pixelTime is the step divided by tileWidth, each tile starts where
                        // the previous one ends.
                        int left = (int)(timer / pixelTime);
                        int right = left + tileWidth;
                        tempCanvas.drawBitmap(proposed, new Rect(0, 0, proposed.getWidth(), proposed.getHeight()), new Rect(left, 0, right, tileHeight), null);
                        proposed.recycle();
                        // The same bitmap is republished after every frame, so the view shows the
                        // strip filling in progressively. The invalidate has to run on the UI
                        // thread, which is why the context is cast to Activity.
                        setThumbnail(tempBitmap);
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                timelineView.invalidate();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }


        @Override
        protected void onPostExecute(Void v)
        {
            super.onPostExecute(v);
        }
    }

    public long getTrimEnd() {
        return trimEnd;
    }

    public long getDuration() {
        return duration;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /**
     * Takes the centred square of side min(width, height): 1920x1080 becomes the 1080 square
     * starting at x 420. The input is recycled. Any exception, a null input included, returns
     * null.
     */
    public Bitmap cropToSquare(Bitmap bitmap){
        try {
            int width  = bitmap.getWidth();
            int height = bitmap.getHeight();
            int targetHeight = 200;

            Matrix scale = new Matrix();
            float scaledWidth = (int)(((float)width / (float)height) * targetHeight);
            float scaleRatioWidth = scaledWidth / (float)width;
            float scaleRatioHeight = (float)targetHeight / (float)height;
            scale.postScale(scaleRatioWidth, scaleRatioHeight);

            Bitmap newBitmap = null;
            if(bitmap.getWidth() >= bitmap.getHeight()){
                newBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/2 - bitmap.getHeight()/2,0,bitmap.getHeight(), bitmap.getHeight());
            }else{
                newBitmap = Bitmap.createBitmap(bitmap,0, bitmap.getHeight()/2 - bitmap.getWidth()/2,bitmap.getWidth(), bitmap.getWidth());
            }
            bitmap.recycle();
            return newBitmap;
        } catch (Exception e) {
        }
        return null;
    }

    public long getPosition() {
        return position;
    }

    public long getTrimStart() {
        return trimStart;
    }

    public VideoClip startLoading() {
        // Returns this, so loading can end a setter chain.
        loadThumbnails();
        return this;
    }

    public VideoClip setTrimEnd(long trimEnd) {
        // Stored as given; the timeline view's drag code keeps it between trimStart and duration.
        this.trimEnd = trimEnd;
        return this;
    }

    public VideoClip setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public VideoClip setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public VideoClip setTimelineView(GlitchMix_TimelineView timelineView) {
        this.timelineView = timelineView;
        return this;
    }

    public VideoClip setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public VideoClip setPosition(long position) {
        this.position = position;
        return this;
    }

    public VideoClip setTrimStart(long trimStart) {
        this.trimStart = trimStart;
        return this;
    }
}
