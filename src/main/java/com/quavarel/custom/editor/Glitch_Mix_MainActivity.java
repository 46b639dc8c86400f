/*
 * Runs the video editor screen. The video named by the "videourl" extra plays on a TextureView
 * while a 40 ms tick moves the timeline cursor, and holding an effect button records a segment
 * from the press time to the release time. onEffectSelected opens heldSegment, playbackTick
 * stretches its end while holding is set, onValueChanged commits it to segments, and onReset
 * removes the last committed one. The tool buttons swap the bar under the preview and set the
 * timeline mode. onSaveClicked snapshots segments, ratio and preset, re-encodes the video on a
 * background thread with effectAt choosing each frame's effect, then opens the player on the
 * output.
 */
package com.quavarel.custom.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;
import com.ellerio.glitchphoto.videditor.activity.GlitchMix_PlayerActivityAfterSave;
import com.ellerio.glitchphoto.videditor.activity.Glitch_mix_EditFilterActivityGlitchcam;
import com.quavarel.custom.editor.adapter.FontAdapter;
import com.quavarel.custom.editor.adapter.StickerAdapter;
import com.quavarel.custom.editor.audio.AudioPickerFragment;
import com.quavarel.custom.editor.audio.AudioTrackRepository;
import com.quavarel.custom.editor.customview.GlitchMix_TimelineView;
import com.quavarel.custom.editor.customview.TimelinePlaybackController;
import com.quavarel.custom.editor.model.AspectRatioSizes;
import com.quavarel.custom.editor.model.AspectRatioSizes.AspectRatio;
import com.quavarel.custom.editor.model.FilterSegment;
import com.quavarel.custom.editor.model.VideoClip;
import com.quavarel.custom.editor.ui.EffectBarBuilder;
import com.quavarel.custom.editor.ui.EffectBarClearer;
import com.quavarel.custom.editor.ui.EffectCallbacks;
import com.quavarel.custom.editor.ui.FilterBarBuilder;
import com.quavarel.custom.editor.ui.OnRatioSelectedListener;
import com.quavarel.custom.editor.ui.OnIndexSelectedListener;
import com.quavarel.custom.editor.ui.RatioBarBuilder;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

import app.filter.wave.FilterTypeFilter;
import app.glitch.effects.filter.ResourceFilter;
import app.media.player.VideoPlayer;
import app.media.player.VideoPlayerImpl;
import app.media.transcode.VideoTranscoder;

/**
 * The video editor: plays the video at extra "videourl" under a sticker layer, paints effect
 * segments on the timeline, and exports the result. The adapters read the chosen preset
 * (selectedPreset) and ratio position (selectedRatio) from here.
 */
public class Glitch_Mix_MainActivity extends AppCompatActivity implements AudioPickerFragment.AudioPickerListener,
        EffectCallbacks, OnIndexSelectedListener, OnRatioSelectedListener {
    /**
     * Reset to 0 in onCreate and set by onIndexSelected. onSaveClicked copies it before the export
     * thread starts, so a later pick does not change a running export.
     */
    public static int selectedPreset;
    /**
     * Written by RatioClickListener after onRatioSelected. This class only resets it; export reads
     * the ratio field instead.
     */
    public static int selectedRatio;

    String videoPath;
    /**
     * Created with the activity, so playbackTick and onDestroy can use it before prepareAsync
     * finishes.
     */
    VideoPlayerImpl videoPlayer = new VideoPlayerImpl();
    /**
     * Null until a track is picked; every read outside useMusic checks for null first.
     */
    VideoPlayerImpl musicPlayer;
    TimelinePlaybackController controller;
    GlitchMix_TimelineView timelineView;
    TextView timeLabel;
    StickerView stickerView;
    /**
     * clips and segments are handed to timelineView in onCreate. After that they are only added to
     * or removed from, never reassigned, so the timeline is not given them again.
     */
    List<VideoClip> clips = new ArrayList<>();
    List<FilterSegment> segments = new ArrayList<>();
    /** The segment growing while an effect is held; an empty one (index 0 is transparent) otherwise. */
    FilterSegment heldSegment = new FilterSegment(0, 0, 0);
    /**
     * True from onEffectSelected until onValueChanged. While it is set, playbackTick moves
     * heldSegment's end along with playback.
     */
    boolean holding;
    /**
     * Read only by onSaveClicked; r_ori exports at the source size.
     */
    AspectRatio ratio = AspectRatio.r_ori;
    Handler handler = new Handler();

    /** Keeps the timeline, and the held segment's end, at the playback position. */
    Runnable playbackTick = new Runnable() {
        @Override
        public void run() {
            // Nothing is updated while paused, but the tick reposts itself either way and keeps
            // running until onDestroy removes it.
            if (videoPlayer.isPlaying()) {
                long now = videoPlayer.getCurrentPosition();
                timelineView.setCurrentTime(now);
                if (holding) {
                    // Example: pressed at 1200 ms, after three ticks the position reads about 1320
                    // ms, so the held segment spans 1200 to 1320.
                    heldSegment.setEndTime(now);
                }
                timelineView.invalidate();
            }
            // 40 ms gives about 25 cursor updates per second.
            handler.postDelayed(this, 40);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glitch_mixactivity_editor);
        // Both statics outlive the activity, so a new editor starts from preset 0 and ratio
        // position 0 rather than the previous session's picks.
        selectedPreset = 0;
        selectedRatio = 0;
        videoPath = getIntent().getStringExtra("videourl");
        timeLabel = findViewById(R.id.timeLabel);
        stickerView = findViewById(R.id.stickerView);
        timelineView = findViewById(R.id.timelineView);
        timelineView.setGlitchCamEditorMediaList(clips);
        timelineView.setGlitchCamEditorFilterUsedList(segments);
        // heldSegment is replaced, not mutated, when an effect starts or ends, so each new object
        // must be handed to the timeline again.
        timelineView.setGlitchCamEditorFilterUsedTemp(heldSegment);
        timelineView.setMode(GlitchMix_TimelineView.EditMode.EFFECT);
        // There is no second player yet; useMusic adds one when a track is picked.
        controller = new TimelinePlaybackController(videoPlayer, null);
        controller.setTimeLabel(timeLabel);
        timelineView.setCallback(controller);

        // A missing extra makes new File(null) throw a NullPointerException here, before any
        // player is wired to the preview.
        final Uri videoUri = Uri.fromFile(new File(videoPath));
        ((TextureView) findViewById(R.id.videoPreview)).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Playback has no output surface until this fires; the player is prepared
                // independently of it.
                videoPlayer.setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        videoPlayer.setPreparedListener(new VideoPlayer.PreparedListener() {
            @Override
            public void onPrepared(VideoPlayer player) {
                // The clip covers the whole file: the trim end equals the duration, so nothing is
                // trimmed at first.
                long duration = player.getDuration();
                // A blank strip of the filmstrip's tile height until the first tile arrives.
                clips.add(new VideoClip(Glitch_Mix_MainActivity.this, videoPath).setUri(videoUri)
                        .setDuration(duration).setTrimEnd(duration).setTimelineView(timelineView)
                        .setThumbnail(Bitmap.createBitmap(1, 200, Bitmap.Config.ARGB_8888)).startLoading());
                timelineView.setDurationTime(duration);
                timeLabel.setText(TimelinePlaybackController.formatTime(duration));
                // Playback starts by itself as soon as the file is ready.
                player.start();
                timelineView.invalidate();
            }
        });
        try {
            videoPlayer.setDataSource(this, videoUri);
            // If setDataSource throws, prepareAsync is skipped and onPrepared never runs. The
            // timeline then gets no clip and no duration.
            videoPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The tick starts before preparation finishes; until then isPlaying is false and it only
        // reposts.
        handler.post(playbackTick);
        // The screen opens on the effect bar, matching the EFFECT mode set above.
        EffectBarBuilder.showEffectBar(this, this);
    }

    public void onEffectsClicked(View view) {
        timelineView.setMode(GlitchMix_TimelineView.EditMode.EFFECT);
        EffectBarBuilder.showEffectBar(this, this);
    }

    public void onFiltersClicked(View view) {
        timelineView.setMode(GlitchMix_TimelineView.EditMode.FILTER);
        // Preset picks come back through onIndexSelected, which only sets selectedPreset for
        // export.
        FilterBarBuilder.showFilterBar(this, this);
    }

    public void onRatioClicked(View view) {
        // The ratio bar reuses FILTER mode; a ratio pick changes only the export size.
        timelineView.setMode(GlitchMix_TimelineView.EditMode.FILTER);
        RatioBarBuilder.showRatioBar(this, this);
    }

    public void onTrimClicked(View view) {
        timelineView.setMode(GlitchMix_TimelineView.EditMode.TRIM);
        // Trim mode has no bar, so the button area is emptied.
        EffectBarClearer.clearEffectBar(this);
        timelineView.invalidate();
    }

    public void onMusicClicked(View view) {
        // replace drops any picker already shown; onCloseRequested removes it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new AudioPickerFragment()).commit();
    }

    public void onStickerClicked(View view) {
        timelineView.setMode(GlitchMix_TimelineView.EditMode.FILTER);
        LinearLayout container = findViewById(R.id.buttonEffectContainer);
        // Any bar built before is removed, so only the sticker list shows.
        container.removeAllViews();
        RecyclerView stickerRecycler = new RecyclerView(this);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Three fixed sticker drawables are offered.
        stickerRecycler.setAdapter(new StickerAdapter(this, new ArrayList<>(Arrays.asList(R.drawable.sticker_1,
                R.drawable.sticker_2, R.drawable.sticker_3)), stickerView));
        container.addView(stickerRecycler);
    }

    public void onTextClicked(View view) {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.editor_text).setView(input)
                .setPositiveButton(R.string.editor_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whatever was typed, even nothing, becomes a text sticker on the preview
                        // layer.
                        stickerView.addSticker(new TextSticker(Glitch_Mix_MainActivity.this, input.getText().toString()));
                        // The font list opens after each added text.
                        showFonts();
                    }
                }).show();
    }

    /** Lists the app's asset fonts, copied to files so that FontAdapter can load them by path. */
    void showFonts() {
        ArrayList<String> fonts = new ArrayList<>();
        File fontDir = new File(getFilesDir(), "font");
        fontDir.mkdirs();
        try {
            for (String name : getAssets().list("font")) {
                File file = new File(fontDir, name);
                // An existing file is reused as is, so each font asset is copied only the first
                // time.
                if (!file.exists()) {
                    try (InputStream in = getAssets().open("font/" + name); OutputStream out = new FileOutputStream(file)) {
                        IOUtils.copy(in, out);
                    }
                }
                // Paths are added in asset-list order, whether the file was just copied or already
                // present.
                fonts.add(file.getPath());
            }
        } catch (IOException e) {
            // An IOException ends the loop; fonts listed before it are still shown.
            e.printStackTrace();
        }
        RecyclerView fontRecycler = new RecyclerView(this);
        fontRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is built before the adapter because FontAdapter takes it as an argument.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.editor_font).setView(fontRecycler).create();
        fontRecycler.setAdapter(new FontAdapter(this, fonts, stickerView, dialog));
        dialog.show();
    }

    public void onSaveClicked(View view) {
        // Copies are taken on the UI thread, so edits made while the export runs do not reach it.
        // A segment still being held is not in segments and is not exported.
        final List<FilterSegment> used = new ArrayList<>(segments);
        final AspectRatio outRatio = ratio;
        final int preset = selectedPreset;
        // Output goes to the external storage folder_name/Video folder, named namevideo plus the
        // current time in milliseconds and ".mp4".
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.folder_name) + File.separator + "Video");
        folder.mkdirs();
        final String out = new File(folder, getString(R.string.namevideo) + System.currentTimeMillis() + ".mp4").getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoTranscoder transcoder = new VideoTranscoder(videoPath);
                    final FilterTypeFilter typeFilter = new FilterTypeFilter();
                    transcoder.addFilter(typeFilter);
                    // Preset 0 adds no preset filter. Any other preset looks up the camera
                    // screen's resource at that index and applies it at 0.5.
                    if (preset != 0) {
                        transcoder.addFilter(new ResourceFilter(Glitch_Mix_MainActivity.this,
                                Glitch_mix_EditFilterActivityGlitchcam.filterIconRes[preset], 0.5f));
                    }
                    transcoder.setFrameListener(new VideoTranscoder.FrameTimeListener() {
                        @Override
                        public void onFrame(long presentationTimeUs) {
                            // Frame times are in microseconds and segment times in milliseconds,
                            // hence the division by 1000. Example: a frame at 2,500,000 µs is at
                            // 2500 ms, so a segment from 2000 to 3000 with index 3 gives that
                            // frame type 3.
                            typeFilter.setFilterType(effectAt(used, presentationTimeUs / 1000));
                        }
                    });
                    // r_ori keeps the source size; any other ratio re-encodes to the size
                    // AspectRatioSizes gives for it.
                    if (outRatio == AspectRatio.r_ori) {
                        transcoder.transcode(out);
                    } else {
                        Size size = AspectRatioSizes.sizeFor(outRatio);
                        transcoder.transcodeToSize(out, size.getWidth(), size.getHeight());
                    }
                    // The next screen is opened from the UI thread, and finish then closes the
                    // editor.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Glitch_Mix_MainActivity.this, GlitchMix_PlayerActivityAfterSave.class);
                            intent.putExtra("videourl", out);
                            startActivity(intent);
                            finish();
                        }
                    });
                } catch (IOException e) {
                    // On failure only the stack trace is printed; the editor stays open and no
                    // player opens.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The effect code in force at timeMs: the last painted segment with start <= timeMs < end, or
     * 0 (none) outside every segment.
     */
    static int effectAt(List<FilterSegment> segments, long timeMs) {
        int effect = 0;
        for (FilterSegment segment : segments) {
            // End is exclusive and later segments win. With [0,1000) index 2 followed by
            // [500,1500) index 5: 700 gives 5, 200 gives 2 and 1500 gives 0. An empty list gives
            // 0.
            if (segment.getStartTime() <= timeMs && timeMs < segment.getEndTime()) {
                effect = segment.getFilterIndex();
            }
        }
        return effect;
    }

    @Override
    public void onEffectSelected(int neweffect) {
        // Holding an effect while paused resumes both players so that the segment can grow.
        if (!videoPlayer.isPlaying()) {
            videoPlayer.start();
            if (musicPlayer != null) {
                musicPlayer.start();
            }
        }
        long now = videoPlayer.getCurrentPosition();
        // The segment starts with zero length at the current position; playbackTick extends it.
        heldSegment = new FilterSegment(neweffect, now, now);
        holding = true;
        timelineView.setGlitchCamEditorFilterUsedTemp(heldSegment);
    }

    /**
     * Both arguments are ignored. The held segment ends at the current position whatever row or
     * drag value was reported.
     */
    @Override
    public void onValueChanged(int effectType, float effectValue) {
        heldSegment.setEndTime(videoPlayer.getCurrentPosition());
        // Committed segments keep insertion order, which effectAt relies on to let later segments
        // win.
        segments.add(heldSegment);
        holding = false;
        // A fresh empty segment replaces the field, so the committed object is no longer the one
        // the timeline draws as held.
        heldSegment = new FilterSegment(0, 0, 0);
        timelineView.setGlitchCamEditorFilterUsedTemp(heldSegment);
        timelineView.invalidate();
    }

    @Override
    public void onReset() {
        // Undoes the last committed segment; when none are left, nothing happens.
        if (!segments.isEmpty()) {
            segments.remove(segments.size() - 1);
            timelineView.invalidate();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // Read only when saving; the preview is not changed here.
        selectedPreset = index;
    }

    @Override
    public void onRatioSelected(AspectRatio aspectRatio) {
        // Like the preset, the ratio is read only by onSaveClicked.
        ratio = aspectRatio;
    }

    @Override
    public void onAudioPicked(Uri audioPath) {
        // Both audio sources, a picked file and a listed track, end in useMusic.
        useMusic(audioPath);
    }

    @Override
    public void onTrackSelected(AudioTrackRepository.Track track) {
        useMusic(track.uri);
    }

    @Override
    public void onCloseRequested() {
        Fragment picker = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (picker != null) {
            getSupportFragmentManager().beginTransaction().remove(picker).commit();
        }
    }

    /** Makes the audio at uri the second player, started at the video's position. */
    void useMusic(Uri uri) {
        if (musicPlayer != null) {
            // Only one music player exists at a time; the old one is released before the new one
            // is made.
            musicPlayer.release();
        }
        musicPlayer = new VideoPlayerImpl();
        musicPlayer.setPreparedListener(new VideoPlayer.PreparedListener() {
            @Override
            public void onPrepared(VideoPlayer player) {
                // The music is prepared after the video, so on arrival it jumps to the video's
                // position and starts only if the video is playing.
                player.seekTo(videoPlayer.getCurrentPosition());
                if (videoPlayer.isPlaying()) {
                    player.start();
                }
            }
        });
        try {
            musicPlayer.setDataSource(this, uri);
            musicPlayer.prepareAsync();
            // The player is handed to the controller right away, before it is prepared.
            controller.setSecondaryPlayer(musicPlayer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The tick is removed before the players are released, so it cannot query a released
        // player.
        handler.removeCallbacks(playbackTick);
        videoPlayer.release();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        super.onDestroy();
    }
}
