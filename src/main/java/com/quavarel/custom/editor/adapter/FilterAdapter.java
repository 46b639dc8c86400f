/*
 * Lists filter presets as buttons. Each shows its label and an icon looked up by row index, and
 * the row matching the activity's selected preset is highlighted. Tapping a row passes its index
 * to the selection listener and then refreshes every row.
 */
package com.quavarel.custom.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavarel.custom.editor.Glitch_Mix_MainActivity;
import com.quavarel.custom.editor.ui.IndexClickListener;
import com.quavarel.custom.editor.ui.OnIndexSelectedListener;
import com.ellerio.glitchphoto.videditor.R;

/**
 * The highlighted row is the index in Glitch_Mix_MainActivity.selectedPreset, not state held
 * here.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {


    Context context;
    String[] labels;
    OnIndexSelectedListener listener;

    public FilterAdapter(Context context, String[] labels, OnIndexSelectedListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixbutton_filter, parent, false);

        return new FilterViewHolder(v);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(FilterAdapter.FilterViewHolder holder, final int position) {
        holder.text.setText(labels[position]);
        if (Glitch_Mix_MainActivity.selectedPreset == position){
            // Other rows must get an explicit transparent background, because recycled views may
            // still carry the highlight from an earlier binding.
            holder.image.setBackgroundResource(R.drawable.filter_selected_color);
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
        }

        // Icons are found by name at run time; row 3, for example, looks up raw/iconfilt3.
        // getIdentifier returns 0 when no such resource exists, so each index needs a matching raw
        // resource.
        String resourceNameFilter
                = "raw/iconfilt" + position;
        int resourceidFilter
                = context.getResources().getIdentifier(resourceNameFilter, null, context.getPackageName());
        holder.image.setImageResource(resourceidFilter);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first. The full refresh then redraws the highlight from
                // selectedPreset, so it moves only if that value changed.
                new IndexClickListener(listener, position).onClick(v);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    // we define the views here

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        LinearLayout container;

        public FilterViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.filter_image);
            text = (TextView) itemView.findViewById(R.id.filter_text);
            container = (LinearLayout) itemView.findViewById(R.id.toolcont1);
        }
    }
}
