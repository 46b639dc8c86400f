/*
 * Lists aspect-ratio options as icon buttons with labels and highlights the one at the activity's
 * selected ratio index. Tapping an icon stores its row, refreshes all rows and hands the listener
 * the option list and the tapped index through a click helper.
 */
package com.quavarel.custom.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavarel.custom.editor.Glitch_Mix_MainActivity;
import com.quavarel.custom.editor.model.AspectRatioSizes;
import com.quavarel.custom.editor.ui.RatioClickListener;
import com.quavarel.custom.editor.ui.OnRatioSelectedListener;
import com.ellerio.glitchphoto.videditor.R;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    Context context;
    String[] labels;
    /**
     * Parallel by index to labels and options. getItemCount uses options.length, so labels and
     * icons must be at least that long.
     */
    int[] icons;
    AspectRatioSizes.AspectRatio[] options;
    OnRatioSelectedListener listener;
    int selected;


    public RatioAdapter(Context context, String[] labels, int[] icons, AspectRatioSizes.AspectRatio[] options, OnRatioSelectedListener listener) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixratio_buttons, parent, false);
        return new RatioViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RatioAdapter.RatioViewHolder holder, final int position) {
        // The highlight follows Glitch_Mix_MainActivity.selectedRatio.
        holder.image.setSelected(Glitch_Mix_MainActivity.selectedRatio == position);
        holder.text.setText(labels[position]);
        holder.image.setImageResource(icons[position]);
        // Only the icon takes clicks; taps on the label text do not select a ratio.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding reads the activity's selectedRatio rather than this field, so the
                // highlight moves only when that value changes.
                selected = position;
                notifyDataSetChanged();
                new RatioClickListener(listener, options, position).onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    // Initialize view
    public class RatioViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        LinearLayout container;



        public RatioViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.filter_image);
            text = (TextView) itemView.findViewById(R.id.filter_text);
            container = (LinearLayout) itemView.findViewById(R.id.toolcont1);
        }
    }
}
