/*
 * Decodes the image file at full size on the main thread and sets it on the view, with no sampling
 * or scaling.
 */
package com.ellerio.glitchphoto.videditor.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellerio.glitchphoto.videditor.R;

/**
 * Shows the photo at extra "photourl".
 */
public class GlitchMix_ImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glitch_mixactivity_imagepreview);
        ImageView image = (ImageView) findViewById(R.id.preview_image);
        // A file that fails to decode gives null, which leaves the view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("photourl")));
    }
}
