/*
 * Lists font files by file name in a dialog. When one is tapped, it applies that font to the
 * sticker view's current text sticker, redraws the view and closes the dialog.
 */
package com.quavarel.custom.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    Context context;
    /**
     * Full file paths. Each is the source of the displayed name and also the file loaded when its
     * row is tapped.
     */
    ArrayList<String> fonts;
    StickerView stickerView;
    androidx.appcompat.app.AlertDialog dialog;

    public FontAdapter(Context context, ArrayList<String> fonts, StickerView stickerView, androidx.appcompat.app.AlertDialog dialog) {
        this.context = context;
        this.fonts = fonts;
        this.stickerView = stickerView;
        this.dialog = dialog;
        Log.d("AdapterLogCheck", "WorksCalled");
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.glitch_mixfont_item, parent, false);
        Log.d("AdapterLogCheck", "WorksCalled_onCreateViewHolder");
        return new FontViewHolder(v);
    }


    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        Log.d("AdapterLogCheck", ""+fonts.get(position));
        // Only the last path segment is shown; for example, a path ending in /fonts/Bold.ttf
        // displays Bold.ttf.
        holder.textView.setText((new File(fonts.get(position))).getName());
        Log.d("AdapterLogCheck", ""+fonts.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects a current sticker of type TextSticker to exist; otherwise the cast or the call
                // throws. The font file is read again on each tap.
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                sticker.setTypeface(Typeface.createFromFile(fonts.get(position)));
                // The redraw makes the new typeface visible right away.
                stickerView.invalidate();
                // Closing the dialog ends the picker after a single choice.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public FontViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.fontTextItem);


        }
    }
}
