/*
 * Shows one entry per filter, all with the same glitch icon. The screen's static videoMode flag
 * decides which gesture selects. Selecting stores the position in the static field, hands it with
 * its filter to the listener, and rebinds every entry.
 */
package app.glitch.effects.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FilterSelectListener;

import com.ellerio.glitchphoto.videditor.R;
import com.ellerio.glitchphoto.videditor.activity.Glitch_mix_EditFilterActivityGlitchcam;

import media.render.pipeline.core.BaseFilter;

import java.util.ArrayList;

/**
 * The camera screen's glitch list. A tap chooses an entry in photo mode, a long press in video
 * mode. The chosen position is the static selectedMode, which the screen reads back.
 */
public class RenderAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * Being static, the choice outlives this adapter and is shared by every instance; it starts at
     * 0, the None entry.
     */
    public static int selectedMode;
    Context context;
    ArrayList<BaseFilter> filters;
    FilterSelectListener listener;

    public RenderAdapter(Context context, ArrayList<BaseFilter> filters, FilterSelectListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixbutton_filter, parent, false);
        return new FilterAdapter.FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.FilterViewHolder holder, final int position) {
        // Entry 0 reads None and entry 3 reads "3".
        holder.text.setText(position == 0 ? "None" : String.valueOf(position));
        holder.image.setImageResource(R.drawable.glitch_btn);
        if (selectedMode == position) {
            holder.image.setBackgroundResource(R.drawable.filter_selected_color);
        } else {
            holder.image.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In video mode a plain tap does nothing.
                if (!Glitch_mix_EditFilterActivityGlitchcam.videoMode) {
                    select(position);
                }
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press; in photo mode false is returned, so the
                // release can still be handled as a normal tap.
                if (Glitch_mix_EditFilterActivityGlitchcam.videoMode) {
                    select(position);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both gesture handlers end here; filters.get(position) needs the list to still hold that
     * position.
     */
    private void select(int position) {
        selectedMode = position;
        listener.onFilterSelected(position, filters.get(position));
        notifyDataSetChanged();
    }

    /**
     * Redraws the highlight from selectedMode.
     */
    public void clearSelection() {
        // selectedMode is left as it is, so the highlight moves only if that field was set before
        // this call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
