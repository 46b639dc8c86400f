/*
 * Binds one entry per filter in the list, taking each entry's name and icon from the camera
 * screen's static arrays by position. A tap records the position, hands it with its filter to the
 * listener, then rebinds every entry so that only the new choice keeps the highlight.
 */
package app.glitch.effects.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FilterSelectListener;

import com.ellerio.glitchphoto.videditor.R;
import com.ellerio.glitchphoto.videditor.activity.Glitch_mix_EditFilterActivityGlitchcam;

import media.render.pipeline.core.BaseFilter;

import java.util.ArrayList;

/**
 * The camera screen's colour list: the icon and name of each entry of the screen's
 * filterIconRes and filterNames, the chosen one highlighted.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    Context context;
    /**
     * Its size sets the entry count, so the static name and icon arrays must be at least as long,
     * or binding throws.
     */
    ArrayList<BaseFilter> filters;
    FilterSelectListener listener;
    /**
     * An int field starts at 0, so the first entry is highlighted before any tap.
     */
    int selected;

    public FilterAdapter(Context context, ArrayList<BaseFilter> filters, FilterSelectListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixbutton_filter, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        // The same position indexes both static arrays, so entry 3 shows filterNames[3] with
        // filterIconRes[3].
        holder.text.setText(Glitch_mix_EditFilterActivityGlitchcam.filterNames[position]);
        holder.image.setImageResource(Glitch_mix_EditFilterActivityGlitchcam.filterIconRes[position]);
        // Both branches set a background, because a recycled holder may still carry the highlight
        // of an earlier entry.
        if (selected == position) {
            holder.image.setBackgroundResource(R.drawable.filter_selected_color);
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                listener.onFilterSelected(position, filters.get(position));
                // Rebinding every entry clears the old highlight and draws the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * One entry's views; RenderAdapter's entries use the same layout and holder.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        LinearLayout container;

        public FilterViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.filter_image);
            text = (TextView) itemView.findViewById(R.id.filter_text);
            // Both adapters that use this holder attach their listeners to the container, not to
            // the icon.
            container = (LinearLayout) itemView.findViewById(R.id.toolcont1);
        }
    }
}
