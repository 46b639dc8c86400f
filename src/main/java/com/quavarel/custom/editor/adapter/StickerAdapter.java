/*
 * Shows a list of sticker drawables. Tapping one deselects the current sticker, installs a fresh
 * set of delete, flip and zoom control icons on the sticker view, and adds the drawable as a new
 * sticker.
 */
package com.quavarel.custom.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.ArrayList;
import java.util.Arrays;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {


    Context context;
    /**
     * Drawable resource ids; each one is used for the thumbnail and again for the sticker added
     * when it is tapped.
     */
    ArrayList<Integer> stickers;
    StickerView stickerView;

    public StickerAdapter( Context context, ArrayList<Integer> stickers, StickerView stickerView) {
        this.context = context;
        this.stickers = stickers;
        this.stickerView = stickerView;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }


    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixsticker_item, parent, false);
        return new StickerViewHolder(v);
    }


    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        holder.image.setImageResource(stickers.get(position));

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New icon objects are built on every tap, and each is paired with the event it
                // triggers: delete, horizontal flip or zoom.
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp),
                        1);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip_white_18dp),
                        0);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp),
                        3);
                scaleIcon.setIconEvent(new ZoomIconEvent());

                // The null check covers the case where no sticker is current yet, such as before
                // the first add.
                if (stickerView.getCurrentSticker() != null){
                    stickerView.getCurrentSticker().setSelected(false);
                }

                Drawable drawable =
                        ContextCompat.getDrawable(context, stickers.get(position));

                // The icon list is set on the view as a whole, not on the new sticker, and it is
                // replaced with new objects on every tap.
                stickerView.setIcons(Arrays.asList(deleteIcon, flipIcon, scaleIcon));
                DrawableSticker stickerDrawable = new DrawableSticker(drawable);
                stickerView.addSticker(stickerDrawable);
                // Invalidating forces a redraw so the added sticker appears immediately.
                stickerView.invalidate();
            }
        });
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_sticker);

        }
    }
}
