/*
 * Starts the video from the "videourl" extra as soon as the screen is created. Edit passes the
 * same path to the editor under the same extra name. Back either starts a main screen on a cleared
 * task and closes this one, or behaves normally.
 */
package com.ellerio.glitchphoto.videditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellerio.glitchphoto.videditor.R;
import com.quavarel.custom.editor.Glitch_Mix_MainActivity;

/**
 * Plays the video at extra "videourl"; Edit opens the editor on it. With extra "isfrommain" =
 * "exit", back goes to the launcher.
 */
public class GlitchMix_PlayerActivityAfterSave extends AppCompatActivity {
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glitch_mixactivity_player);
        // The path is kept in a field so the edit handler passes on exactly what is playing.
        videoPath = getIntent().getStringExtra("videourl");
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoPath(videoPath);
        videoView.start();
        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GlitchMix_PlayerActivityAfterSave.this, Glitch_Mix_MainActivity.class);
                intent.putExtra("videourl", videoPath);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if ("exit".equals(getIntent().getStringExtra("isfrommain"))) {
            Intent intent = new Intent(this, Glitch_mix_MainActivity.class);
            // CLEAR_TOP removes any screens above an existing main screen, and finish closes this
            // one too, so back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
