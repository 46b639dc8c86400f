/*
 * Shows one effect button per label and turns touches into effect callbacks. The first row resets.
 * On any other row, a press held for 200 ms selects that effect, and on release or cancel the
 * adapter reports how far the finger moved horizontally since touch-down. A handler-posted
 * runnable marks the long press, fields shared across events carry its state, and moves between
 * down and up are not reported.
 */
package com.quavarel.custom.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavarel.custom.editor.shader.EffectResources;
import com.quavarel.custom.editor.ui.EffectCallbacks;
import com.ellerio.glitchphoto.videditor.R;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    Context context;
    String[] labels;
    EffectCallbacks listener;
    /**
     * The latest scheduled long-press task and whether it has fired. Both belong to the adapter,
     * so every row shares them.
     */
    Runnable pendingRunnable;
    boolean longPressed = false;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter.
     */
    Handler handler;




    public EffectAdapter(Context context, String[] labels, EffectCallbacks listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
        this.handler = new Handler();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixbutton_filter, parent, false);

        return new EffectViewHolder(v);
    }

    /**
     * Static, so every adapter instance shares it. It holds the x of the last touch-down in the
     * touched view's coordinates.
     */
    private static float lastTouchX;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(EffectAdapter.EffectViewHolder holder, final int position) {
        holder.text.setText(labels[position]);
        // Icons are indexed by the same position as labels, so EffectResources.iconIds must be at
        // least as long as labels.
        holder.image.setImageResource(EffectResources.iconIds[position]);
        holder.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Row 0 calls onReset for each touch event it receives and returns false instead
                // of consuming the event, so the long-press handling never applies to it.
                if (position == 0) {
                    listener.onReset();
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getX();
                        scheduleLongPress(position);
                        Log.d("GlitchVideoTestClick", position +"");
                        break;
                    // Cancel and up behave alike: they drop the pending task and, if it had
                    // already fired, report the drag. For example, down at x 100, held past 200
                    // ms, then lifted at x 160 gives onValueChanged(position, 60); lifting before
                    // 200 ms reports nothing.
                    case MotionEvent.ACTION_CANCEL:
                        if (pendingRunnable != null) {
                            handler.removeCallbacks(pendingRunnable);
                        }
                        if (longPressed) {
                            listener.onValueChanged(position, event.getX() - lastTouchX);
                            longPressed = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pendingRunnable != null) {
                            handler.removeCallbacks(pendingRunnable);
                        }
                        if (longPressed) {
                            longPressed = false;

                            listener.onValueChanged(position, event.getX() - lastTouchX);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * After 200 ms on the handler's looper, reports the row as selected and flags the press as
     * long, so the later release reports a value.
     */
    void scheduleLongPress(final int position) {
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                listener.onEffectSelected(position);
                longPressed = true;
            }
        };
        handler.postDelayed(pendingRunnable, 200);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    // we define the views here

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        LinearLayout container;

        public EffectViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.filter_image);
            text = (TextView) itemView.findViewById(R.id.filter_text);
            container = (LinearLayout) itemView.findViewById(R.id.toolcont1);
        }
    }
}
