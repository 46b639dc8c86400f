/*
 * Shows the launcher screen and asks, once on creation, for the camera, audio recording and
 * storage read and write permissions. The camera button opens the glitch camera screen only when
 * the camera permission is held; otherwise it repeats the whole permission request. The creations
 * button opens the creations list with no permission check. Both requests use request code 1. No
 * result callback is handled in this class, so a grant takes effect only on the next tap.
 */
package com.ellerio.glitchphoto.videditor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ellerio.glitchphoto.videditor.R;

/**
 * The launcher: opens the camera screen and the creations list, and asks for the permissions
 * the camera screen needs.
 */
public class Glitch_mix_MainActivity extends AppCompatActivity {
    /**
     * The same array goes to both requests. The camera tap checks only CAMERA, so the other three
     * may still be missing when the camera screen opens.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glitch_mixactivity_main);
        // Request code 1 is never read back in this class. The outcome matters only through the
        // checkSelfPermission call made on each camera tap.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera cannot be opened without its permission, so it is asked for again.
                if (ContextCompat.checkSelfPermission(Glitch_mix_MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Glitch_mix_MainActivity.this, Glitch_mix_EditFilterActivityGlitchcam.class));
                } else {
                    ActivityCompat.requestPermissions(Glitch_mix_MainActivity.this, PERMISSIONS, 1);
                }
            }
        });
        findViewById(R.id.btn_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creations list is opened even when none of the permissions above has been
                // granted.
                startActivity(new Intent(Glitch_mix_MainActivity.this, GlitchMix_MyCreationActivity.class));
            }
        });
    }
}
