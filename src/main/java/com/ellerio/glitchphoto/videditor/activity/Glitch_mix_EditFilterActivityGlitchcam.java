/*
 * Runs a camera screen that opens the legacy Camera API, wraps the preview in a GL render pipeline
 * built by RenderBuilder into a SurfaceFitView, and lets the user stack one glitch effect and one
 * colour filter before saving a JPEG or recording an MP4. Glitch choices reach the pipeline
 * through renderSelectListener or the seek bar and applyRenderEffect. Colour choices reach it
 * through filterSelectListener, the seek bar and applyFilterEffect. The fields currentRender,
 * lastRender, savedRender and overlayRender are shared by these paths and record which filters sit
 * in the chain, so any code that clears or rebuilds the chain must keep them in step. startCamera
 * creates renderPipeline and finds videoRecorder, so it must run before either is used; onResume
 * calls it and onPause releases the camera. A finished capture is written to external storage and
 * its path is handed to a preview or player activity before this one finishes.
 */
package com.ellerio.glitchphoto.videditor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glitch.effects.adapter.FilterAdapter;
import app.glitch.effects.adapter.RenderAdapter;
import app.callbacks.FilterSelectListener;
import app.filter.wave.AnimatedSliderFilter;
import app.filter.wave.FilterTypeFilter;
import app.filter.wave.GlitchFilter;
import app.filter.wave.GlitchFilter2;
import app.filter.wave.GlitchFilter3;
import app.glitch.effects.filter.GlitchFilter6;
import app.glitch.effects.filter.GlitchFilter7;
import app.filter.wave.PulseFilter;
import app.glitch.effects.filter.ResourceFilter;
import app.glitch.effects.filter.ShiftFilter;
import app.filter.wave.SliderOffsetFilter;
import app.filter.wave.TimedFilterTypeFilter;
import app.filter.wave.TimedOffsetFilter;
import app.filter.wave.TimedSliderFilter;
import app.filter.wave.WaveFilter;
import app.filter.wave.WaveFilter2;
import app.filter.wave.WaveFilter3;
import app.filter.wave.WaveFilter4;
import app.filter.wave.WaveFilter5;
import app.filter.wave.WaveFilter6;
import app.filter.wave.WaveFilter7;
import app.filter.wave.WaveFilter8;
import app.filter.wave.WaveFilter9;
import app.filter.wave.WaveFilter10;
import app.glitch.effects.filter.WaveFilter11;
import app.glitch.effects.filter.WaveFilter12;
import app.glitch.effects.filter.WaveFilter13;
import app.filter.wave.WaveGlitchFilter;
import app.filter.wave.WaveGlitchFilter2;
import app.glitch.effects.filter.ZoomFilter;

import com.quavarel.custom.utils.CameraUtils;
import com.ellerio.glitchphoto.videditor.R;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;

import media.render.pipeline.RenderBuilder;
import media.render.pipeline.core.BaseFilter;
import media.render.pipeline.core.GlRenderer;
import media.render.pipeline.core.RenderNode;
import media.render.pipeline.core.capture.BitmapCapture;
import media.render.pipeline.output.record.VideoRecorder;

import ui.intro.showcase.core.ShowcaseConfig;
import ui.intro.showcase.core.ShowcaseSequence;
import ui.intro.showcase.core.ShowcaseView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Camera screen with two modes selected by the static videoMode: photo (false) and video
 * (true). Glitch effects and colour filters are chained on a GL render pipeline over the camera
 * preview.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Glitch_mix_EditFilterActivityGlitchcam extends BaseGlitchActivity {
    /**
     * Static, so the chosen mode outlives this activity instance within the process. It is reset
     * to false by stopRecording and by the exit dialog's "no" button, and the record button reads
     * it to choose between capturing a bitmap and recording video.
     */
    public static boolean videoMode;
    /**
     * Static recorder sizing mode toggled by sizeButton. A value of 1 gives a square 640x640
     * recording. Any other value uses the camera's chosen size with height and width swapped, so a
     * 1920x1080 size records as 1080x1920.
     */
    public static int previewSizeMode = 2;
    /**
     * Raw resources indexed by filterIndex, in step with filterNames; it holds 13 entries and
     * buildFilterItems(13) reads every index from 1 to 12. Adding a colour needs an entry here, a
     * name in filterNames, and a larger count in setupFilterList.
     */
    public static int[] filterIconRes = new int[]{
            R.raw.iconfilt0,
            R.raw.iconfilt1,
            R.raw.iconfilt2,
            R.raw.iconfilt3,
            R.raw.iconfilt4,
            R.raw.iconfilt5,
            R.raw.iconfilt6,
            R.raw.iconfilt7,
            R.raw.iconfilt8,
            R.raw.iconfilt9,
            R.raw.iconfilt10,
            R.raw.iconfilt11,
            R.raw.iconfilt12};
    /**
     * Labels matched to filterIconRes by index; index 0 is the no-colour entry that
     * applyFilterEffect drives at strength 0.
     */
    public static String[] filterNames = new String[]{"No Color", "Filter_1", "Filter_2", "Filter_3", "Filter_4", "Filter_5", "Filter_6", "Filter_7", "Filter_8", "Filter_9", "Filter_10", "Filter_11", "Filter_12"};
    /**
     * Cached parameters; configureCamera re-reads them from the camera before editing, so they
     * reflect the preview size set just before.
     */
    Camera.Parameters cameraParameters;
    /**
     * Index of the selected glitch. renderSelectListener stores the tapped index, and
     * applyRenderEffect overwrites it from RenderAdapter.selectedMode before choosing a filter.
     */
    int effectMode;
    /**
     * Index into filterIconRes set by filterSelectListener. It starts at 0, which is why
     * onCreate's first ResourceFilter uses the first icon.
     */
    int filterIndex;
    ImageView audioButton, sizeButton, flashIcon, glitchTabIcon, filterTabIcon;
    LinearLayout renderTab, filterTab, flashSwitch, bottomLayout;
    /**
     * flashOn mirrors the torch state and changes only in turnFlashOn, turnFlashOff and
     * switchCamera. handMode is true while the pipeline has been cleared so the bare preview
     * shows.
     */
    private boolean flashOn, handMode;
    Animation blinkAnimation;
    TextView micText, touchText, glitchText, colorText, introDoneText, photoOptionText;
    LinearLayout introDoneLayout;
    SharedPreferences introPrefs;
    TextView videoOptionText;
    /**
     * Read from the "SNOW_DENSITY" preference, where 0 means the first launch. Once the intro
     * runs, it holds the index of the showcase item on screen.
     */
    int introStep;
    SharedPreferences launchPrefs;
    SharedPreferences.Editor prefsEditor;
    ImageView introBackground;
    ImageView switchCameraButton, handButton;
    private ImageView recordButton;
    private ImageView backButton;
    DisplayMetrics screenMetrics;
    RelativeLayout surfaceContainer;
    /**
     * Rebuilt with the current time on each startCamera call, so every camera restart points the
     * recorder at a new MP4 file. stopRecording hands this path to the player, and the exit dialog
     * deletes it.
     */
    String outputPath = null;
    RelativeLayout seekBarLayout;
    /**
     * Set true by the record button. onPause and onResume read it to stop and then restart the
     * recorder around a camera restart.
     */
    boolean recording = false;
    /**
     * Time of the current recording session, refreshed by timerRunnable.
     */
    long sessionMillis = 0;
    /**
     * Sum of earlier sessions, grown by pauseRecording and stopRecording so the timer keeps
     * counting across a pause.
     */
    long accumulatedMillis = 0;
    /**
     * accumulatedMillis plus sessionMillis; this is the value shown in timerText.
     */
    long totalMillis = 0;
    /**
     * Stay at -1 until startCamera reads the chosen camera size; startCamera uses -1 to pick the
     * layout-listener sizing path.
     */
    int videoWidth = -1, videoHeight = -1;
    String introId = "abcde";
    boolean introShown;
    /**
     * Legacy camera index toggled between 0 and 1 by switchCamera. The code treats 1 as the front
     * camera when it sets rotation and decides whether to show the flash icon.
     */
    private int cameraId = 0;
    private RecyclerView renderRecycler;
    private RecyclerView filterRecycler;
    private ArrayList<BaseFilter> renderItems;
    private ArrayList<BaseFilter> filterItems;
    private Camera camera;
    private SurfaceFitView renderView;
    private CameraManager cameraManager;
    private RenderAdapter renderAdapter;
    private FilterAdapter filterAdapter;
    /**
     * Colour-tab callback. It records the index for applyFilterEffect and passes it to
     * overlayRender, but it does not rebuild the pipeline; the new colour takes effect on the next
     * seek bar change or when hand mode ends.
     */
    public FilterSelectListener filterSelectListener = new FilterSelectListener() {
        @Override
        public void onFilterSelected(int index, BaseFilter baseFilter) {
            filterIndex = index;
            overlayRender.setFilterType(index);
        }
    };
    /**
     * Colour filter last applied by applyFilterEffect. applyRenderEffect and renderSelectListener
     * add it back first, so the colour survives a glitch change.
     */
    private BaseFilter savedRender;
    /**
     * The glitch that renderSelectListener is replacing, kept so it can be removed from the chain.
     */
    private BaseFilter prevRender;
    /**
     * Newest glitch built by applyRenderEffect. It starts as a GlitchFilter(0) so
     * filterSelectListener has a target before any glitch is chosen.
     */
    private BaseFilter overlayRender;
    /**
     * The glitch last put in the chain. applyFilterEffect and the hand toggle add it back under
     * the colour filter.
     */
    private BaseFilter lastRender;
    /**
     * Filter most recently added to the chain. startCamera passes it to RenderBuilder.setFilter
     * before replacing it with a plain FilterTypeFilter.
     */
    private BaseFilter currentRender;
    private OrientationTracker orientationTracker;
    /**
     * Device rotation snapped by computeRotation to 0, 90, 180 or 270. It starts at 0 and is
     * updated only by OrientationTracker.
     */
    private int lastOrientation;
    /**
     * 1 means the glitch tab and 2 means the colour tab. The seek bar and the hand toggle read it
     * to decide which effect to rebuild.
     */
    int tabMode = 1;
    /**
     * Last seek bar value applied in the glitch tab, kept so the hand toggle can restore the same
     * strength.
     */
    int glitchStrength = 50;
    /**
     * Last seek bar value applied in the colour tab, used the same way as glitchStrength.
     */
    int filterStrength = 50;
    /**
     * A single ResourceFilter reused for colour. buildFilterItems reassigns it to the last list
     * item it creates, and applyFilterEffect switches its icon resource to filterIndex.
     */
    ResourceFilter currentFilter;
    String folderName;
    /**
     * Either 1 or 2, toggled by audioButton. startCamera builds the pipeline with setOutput's
     * third argument true for 1 and false for 2, so a change takes effect only after a camera
     * restart.
     */
    int audioSource = 1;
    public Typeface appFont;


    /**
     * Glitch-tab callback. In hand mode it only clears the chain and stores the index. Otherwise
     * it removes every filter it tracks, adds the saved colour back first, then adds the tapped
     * filter, which is the instance from renderItems shared with the adapter. For example, tapping
     * index 3 adds the ZoomFilter(2.0f) built in buildRenderItems.
     */
    public FilterSelectListener renderSelectListener = new FilterSelectListener() {
        @Override
        public void onFilterSelected(int index, BaseFilter baseFilter) {
            effectMode = index;
            if (handMode) {
                renderPipeline.clearFilters();
                return;
            }
            // Every tracked filter is removed before anything is re-added, so the chain holds no
            // stale glitch and the colour filter is added before the new glitch.
            renderPipeline.removeFilter(currentRender);
            renderPipeline.removeFilter(lastRender);
            prevRender = currentRender;
            renderPipeline.removeFilter(savedRender);
            renderPipeline.removeFilter(prevRender);
            renderPipeline.addFilter(savedRender);
            currentRender = baseFilter;
            Log.e("mCurrentRender", "" + currentRender);
            lastRender = currentRender;
            renderPipeline.addFilter(currentRender);
        }
    };
    Animation fadeInAnimation;
    private GlRenderer renderPipeline;
    private VideoRecorder videoRecorder;

    /**
     * Enabled in onResume and disabled in onPause. Values of -1 are skipped because
     * OrientationEventListener reports ORIENTATION_UNKNOWN (-1) when the device lies flat.
     */
    private class OrientationTracker extends OrientationEventListener {
        OrientationTracker(Context c) {
            super(c);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation != -1) {
                lastOrientation = computeRotation(orientation, lastOrientation);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is drawn full screen from its
        // first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.glitch_mixactivity_editfilter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        introPrefs = getSharedPreferences("mypref", MODE_PRIVATE);
        // Defaults to false, and the intro sequence at the end of onCreate runs only while it is
        // false. The intro's done button stores true.
        boolean isFirstTime = this.introPrefs.getBoolean("FIRST_TIME", false);
        flashOn = false;
        handMode = false;
        appFont = Typeface.createFromAsset(getAssets(), "font/main.ttf");
        this.renderView = (SurfaceFitView) findViewById(R.id.render_view);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomlay);
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.blacktransparentdark));
        photoOptionText = (TextView) findViewById(R.id.photo_option);
        videoOptionText = (TextView) findViewById(R.id.video_option);
        // Acts only when switching from photo to video. Both labels slide left by the video
        // label's width, the timer appears, and the chain is reset to a single FilterTypeFilter
        // with the adapter's selection cleared. savedRender is left as it is, so the next glitch
        // change adds the last colour back.
        videoOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!videoMode) {
                    timerText.setVisibility(View.VISIBLE);
                    videoMode = true;
                    videoOptionText.setTextColor(Color.parseColor("#ffbf00"));
                    photoOptionText.setTextColor(Color.parseColor("#ffffff"));
                    // Both labels move by this one width so they shift together and keep their
                    // spacing.
                    int photoWidth = videoOptionText.getWidth();
                    videoOptionText.animate().translationX(-photoWidth).start();
                    photoOptionText.animate().translationX(-photoWidth).start();
                    if (tabMode == 1) {
                        TextView longText = (TextView) findViewById(R.id.longText);
                        longText.setText("Long press to apply effect");
                    }
                    renderPipeline.clearFilters();
                    RenderAdapter.selectedMode = 0;
                    currentRender = new FilterTypeFilter();
                    lastRender = currentRender;
                    renderPipeline.addFilter(lastRender);
                    if (renderAdapter != null) {
                        renderAdapter.clearSelection();
                    }
                }
            }
        });
        // The reverse of the video switch: it slides both labels back to 0, hides the timer, and
        // resets the chain and the adapter selection the same way.
        photoOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoMode) {
                    timerText.setVisibility(View.GONE);
                    photoOptionText.setTextColor(Color.parseColor("#ffbf00"));
                    videoOptionText.setTextColor(Color.parseColor("#ffffff"));
                    videoOptionText.animate().translationX(0.0f).start();
                    photoOptionText.animate().translationX(0.0f).start();
                    TextView longText = (TextView) findViewById(R.id.longText);
                    longText.setText("");
                    videoMode = false;
                    renderPipeline.clearFilters();
                    RenderAdapter.selectedMode = 0;
                    currentRender = new FilterTypeFilter();
                    lastRender = currentRender;
                    renderPipeline.addFilter(lastRender);
                    if (renderAdapter != null) {
                        renderAdapter.clearSelection();
                    }
                }
            }
        });
        launchPrefs = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
        // 0 on the first launch; the first-launch branch below stores 1 under the same key.
        introStep = launchPrefs.getInt("SNOW_DENSITY", 0);
        this.recordButton = (ImageView) findViewById(R.id.record);
        this.introBackground = (ImageView) findViewById(R.id.introbg);
        this.renderRecycler = (RecyclerView) findViewById(R.id.rc_renders);
        this.filterRecycler = (RecyclerView) findViewById(R.id.rc_filters);
        this.timerText = (TextView) findViewById(R.id.timer);
        timerText.setTypeface(appFont);

        this.renderTab = (LinearLayout) findViewById(R.id.rander);
        this.filterTab = (LinearLayout) findViewById(R.id.filter);
        this.filterTabIcon = (ImageView) findViewById(R.id.filterimage);
        this.glitchTabIcon = (ImageView) findViewById(R.id.randerimage);

        this.backButton = (ImageView) findViewById(R.id.back);
        this.pleaseWaitText = (TextView) findViewById(R.id.txtpleasewait);
        this.micText = (TextView) findViewById(R.id.txtmic);
        this.touchText = (TextView) findViewById(R.id.txttouch);
        this.glitchText = (TextView) findViewById(R.id.txtglitch);
        this.colorText = (TextView) findViewById(R.id.txtcolor);

        this.micText.setTypeface(appFont);
        this.touchText.setTypeface(appFont);
        this.glitchText.setTypeface(appFont);
        this.colorText.setTypeface(appFont);

        this.micText.setTextColor(getResources().getColor(R.color.gray));
        this.touchText.setTextColor(getResources().getColor(R.color.gray));
        this.glitchText.setTextColor(getResources().getColor(R.color.white));
        this.colorText.setTextColor(getResources().getColor(R.color.gray));

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.glitchTabIcon.setSelected(true);
        // Each tap rebuilds the list with fresh filter instances and a new adapter, so any earlier
        // selection highlight is lost.
        this.renderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabIcon.setSelected(false);
                glitchTabIcon.setSelected(true);
                renderRecycler.setVisibility(View.VISIBLE);
                filterRecycler.setVisibility(View.GONE);

                if (videoMode) {
                    TextView longText = (TextView) findViewById(R.id.longText);
                    longText.setText("Long press to apply effect");
                }
                filterTabIcon.setImageResource(R.drawable.filter_btn);
                glitchTabIcon.setImageResource(R.drawable.glitch_btn);
                glitchText.setTextColor(getResources().getColor(R.color.white));
                colorText.setTextColor(getResources().getColor(R.color.gray));

                tabMode = 1;
                setupRenderList();
            }
        });
        // Rebuilding the colour list also reassigns currentFilter through buildFilterItems.
        this.filterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTabIcon.setImageResource(R.drawable.filter_btn);
                glitchTabIcon.setImageResource(R.drawable.glitch_btn);


                filterTabIcon.setSelected(true);
                glitchTabIcon.setSelected(false);

                TextView longText = (TextView) findViewById(R.id.longText);
                longText.setText("");
                longText = (TextView) findViewById(R.id.longText);
                longText.setText("");
                glitchText.setTextColor(getResources().getColor(R.color.gray));
                colorText.setTextColor(getResources().getColor(R.color.white));
                renderRecycler.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.VISIBLE);

                tabMode = 2;
                setupFilterList();
            }
        });
        // filterIndex is still 0 here, so this filter starts on the first icon at strength 0.5.
        this.currentFilter = new ResourceFilter(this, filterIconRes[this.filterIndex], 0.5f);
        this.handButton = (ImageView) findViewById(R.id.hand);
        this.audioButton = (ImageView) findViewById(R.id.audioselect);
        this.flashSwitch = (LinearLayout) findViewById(R.id.flash_switch);
        this.flashIcon = (ImageView) findViewById(R.id.flash_switchon);
        this.seekBarLayout = (RelativeLayout) findViewById(R.id.sbrel);
        ((SeekBar) findViewById(R.id.seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (tabMode == 1) {
                    applyRenderEffect(progress);
                } else {
                    applyFilterEffect(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Holds a zero-strength glitch so filterSelectListener can call setFilterType before the
        // user picks any glitch.
        this.overlayRender = new GlitchFilter(0.0f);
        this.orientationTracker = new OrientationTracker(this);
        this.cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        this.surfaceContainer = (RelativeLayout) findViewById(R.id.surfacerel);
        this.switchCameraButton = (ImageView) findViewById(R.id.switch_camera);
        // The flash icon is shown for camera 1 only when hasFrontFlash finds a front lens with a
        // flash; that check uses the camera2 CameraManager while the preview uses the legacy
        // Camera. An access error is logged and leaves the icon as it was.
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
                if (cameraId == 1) {
                    try {
                        if (hasFrontFlash(cameraManager)) {
                            flashIcon.setVisibility(View.VISIBLE);
                        } else {
                            flashIcon.setVisibility(View.GONE);
                        }
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    flashIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // audioSource is still 1 here, so the first branch runs; the icon is set again below from
        // introStep.
        if (audioSource == 1) {
            this.audioButton.setImageResource(R.drawable.ic_microphone);
        } else {
            this.audioButton.setImageResource(R.drawable.ic_microphone_press);
        }
        // Toggling the source restarts the camera, because only startCamera passes the flag into
        // the pipeline; the restart also gives outputPath a new timestamp.
        this.audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("audioflag old", "" + audioSource);
                if (audioSource == 1) {
                    audioButton.setImageResource(R.drawable.ic_microphone_press);
                    micText.setTextColor(getResources().getColor(R.color.white));
                    audioSource = 2;
                } else {
                    audioSource = 1;
                    audioButton.setImageResource(R.drawable.ic_microphone);
                    micText.setTextColor(getResources().getColor(R.color.gray));

                }
                releaseCamera();
                startCamera(cameraId);
                Log.e("audioflag new", "" + audioSource);
            }
        });
        this.handButton.setImageResource(R.drawable.ic_hand);
        // Leaving hand mode rebuilds the chain. In the glitch tab that means applyRenderEffect at
        // the stored glitchStrength. In the colour tab it adds the last glitch and the colour
        // filter, then applies the stored filterStrength. Entering hand mode clears every filter.
        this.handButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handMode) {
                    if (tabMode == 1) {
                        applyRenderEffect(glitchStrength);
                    } else {
                        renderPipeline.addFilter(lastRender);
                        currentFilter.setIconRes(filterIconRes[filterIndex]);
                        renderPipeline.addFilter(currentFilter);
                        applyFilterEffect(filterStrength);
                    }
                    handButton.setImageResource(R.drawable.ic_hand);
                    touchText.setTextColor(getResources().getColor(R.color.gray));
                    handMode = false;
                } else {
                    renderPipeline.clearFilters();
                    handButton.setImageResource(R.drawable.ic_hand_press);
                    touchText.setTextColor(getResources().getColor(R.color.white));
                    handMode = true;
                }
                Log.e("handcheck", "" + handMode);
            }
        });
        // In video mode each tap toggles recording; a stop finishes this activity. In photo mode
        // the pipeline's frame is captured. The listener's thread is not assumed, so saving runs
        // on the UI thread, and renderView's own bitmap is used when the capture returns null.
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoMode) {
                    if (recording) {
                        recordButton.clearAnimation();
                        stopRecording();
                    } else {
                        recordButton.startAnimation(blinkAnimation);
                        startRecording();
                        recording = true;
                    }
                } else {
                    renderPipeline.captureBitmap(new BitmapCapture.OnCaptureListener() {
                        @Override
                        public void onCapture(final Bitmap bitmap) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        savePhoto(bitmap);
                                    } else {
                                        savePhoto(renderView.getBitmap());
                                    }
                                    if (flashOn) {
                                        turnFlashOff();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        this.sizeButton = (ImageView) findViewById(R.id.selectsize);
        sizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 1 and 2; the camera restart lets startCamera size the recorder
                // for the new mode.
                previewSizeMode = previewSizeMode == 1 ? 2 : 1;
                releaseCamera();
                startCamera(cameraId);
            }
        });
        flashIcon.setImageResource(R.drawable.ic_flash_off);
        // Each tap plays the fade animation and flips the torch. Both flash methods need an open
        // camera, since they read parameters from it.
        this.flashSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashSwitch.startAnimation(fadeInAnimation);
                if (flashOn) {
                    turnFlashOff();
                    flashIcon.setImageResource(R.drawable.ic_flash_off);
                } else {
                    turnFlashOn();
                    flashIcon.setImageResource(R.drawable.ic_flash_on);
                }
            }
        });

        folderName = getResources().getString(R.string.folder_name);
        // The Video folder must exist before the recorder writes outputPath into it; savePhoto
        // creates its own photo folder.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator + "Video");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();
        // Keeps the seek bar above the render view, which fills the screen.
        this.seekBarLayout.bringToFront();
        // On the first launch the key is stored as 1, so later launches take the else branch, and
        // the pressed microphone and hand icons point out those controls for the intro.
        if (introStep == 0) {
            launchPrefs = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
            prefsEditor = launchPrefs.edit();
            prefsEditor.putInt("SNOW_DENSITY", 1);
            prefsEditor.commit();
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.blacktransparentdark));
            audioButton.setImageResource(R.drawable.ic_microphone_press);
            handButton.setImageResource(R.drawable.ic_hand_press);
        } else {
            audioButton.setImageResource(R.drawable.ic_microphone);
            handButton.setImageResource(R.drawable.ic_hand);
        }
        filterTabIcon.setImageResource(R.drawable.filter_btn);
        setupRenderList();
        introDoneText = (TextView) findViewById(R.id.txt_intro_done);
        introDoneLayout = (LinearLayout) findViewById(R.id.ll_intro_done);
        ShowcaseConfig showcaseConfig = new ShowcaseConfig();
        showcaseConfig.setMaskColor(Color.parseColor("#A7000000"));
        showcaseConfig.setContentTextColor(Color.parseColor("#01ffef"));
        showcaseConfig.setDismissTextColor(Color.parseColor("#ffffff"));
        showcaseConfig.setContentTypeface(appFont);
        showcaseConfig.setDismissTypeface(appFont);
        showcaseConfig.setDelay(200L);
        // The item order matters: onShow treats indexes 0 to 3 (microphone, hand, record, glitch
        // tab) as one group and from 4 (colour tab) onward resets the icons to their normal look.
        ShowcaseSequence sequence = new ShowcaseSequence(this, introId);
        sequence.setConfig(showcaseConfig);
        sequence.addSequenceItem(this.audioButton, getString(R.string.instruction_mike), getString(R.string.got_it));
        sequence.addSequenceItem(this.handButton, getString(R.string.instruction_touch), getString(R.string.got_it));
        sequence.addSequenceItem(this.recordButton, getString(R.string.instruction_record), getString(R.string.got_it));
        sequence.addSequenceItem(this.glitchTabIcon, getString(R.string.instruction_glitch), getString(R.string.got_it));
        sequence.addSequenceItem(this.filterTabIcon, getString(R.string.instruction_color), getString(R.string.got_it));
        sequence.addSequenceItem(this.switchCameraButton, getString(R.string.instruction_camera), getString(R.string.got_it));
        sequence.addSequenceItem(this.flashIcon, getString(R.string.instruction_flash), getString(R.string.got_it));
        sequence.setOnItemShownListener(new ShowcaseSequence.OnItemShownListener() {
            @Override
            public void onShow(ShowcaseView materialShowcaseView, int i) {
                introStep = i;
                Log.e("materialShowcaseView i", "" + introStep);


                // Both branches set the same background colour. Only indexes 4 and above also
                // restore the normal microphone, hand and filter icons.
                if (i < 4) {
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.blacktransparentdark));
                } else {
                    bottomLayout.setBackgroundColor(getResources().getColor(R.color.blacktransparentdark));
                    audioButton.setImageResource(R.drawable.ic_microphone);
                    handButton.setImageResource(R.drawable.ic_hand);
                    filterTabIcon.setImageResource(R.drawable.ic_filter);

                }
                // The done button is shown with every item, so the user can close the intro at any
                // step.
                introDoneLayout.setVisibility(View.VISIBLE);
                introBackground.bringToFront();
                introDoneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing the intro stores FIRST_TIME as true and INSTRUCTION_IS_OPEN as false.
                        introBackground.setVisibility(View.GONE);
                        introDoneLayout.setVisibility(View.GONE);
                        introShown = false;
                        SharedPreferences.Editor introPrefEditor = introPrefs.edit();
                        introPrefEditor.putBoolean("FIRST_TIME", true);
                        introPrefEditor.putBoolean("INSTRUCTION_IS_OPEN", false);
                        introPrefEditor.commit();
                    }
                });
            }
        });
        // The intro runs only until its done button has stored FIRST_TIME as true.
        if (!isFirstTime) {
            sequence.start();
        }
    }

    /**
     * The count of 13 matches the length of filterIconRes. Each call builds a new adapter over a
     * new list.
     */
    private void setupFilterList() {
        buildFilterItems(13);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterAdapter = new FilterAdapter(this, filterItems, filterSelectListener);
        filterRecycler.setLayoutManager(filterLayoutManager);
        filterRecycler.setAdapter(filterAdapter);
    }

    /**
     * Builds the 29 glitch items and a new adapter wired to renderSelectListener, so a tap reaches
     * the pipeline through that listener.
     */
    private void setupRenderList() {
        buildRenderItems();
        LinearLayoutManager renderLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        renderAdapter = new RenderAdapter(this, renderItems, renderSelectListener);
        renderRecycler.setLayoutManager(renderLayoutManager);
        renderRecycler.setAdapter(renderAdapter);
    }

    @SuppressLint({"MissingPermission"})
    private void startCamera(int id) {
        // The file name ends with the current time in milliseconds, so each camera start writes to
        // a distinct path under the Video folder made in onCreate.
        outputPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.folder_name) + "/Video/" + getResources().getString(R.string.namevideo) + System.currentTimeMillis() + ".mp4";
        try {
            this.camera = Camera.open(this.cameraId);
            this.cameraParameters = this.camera.getParameters();
            Log.d("GlichCamCheck", "mCameraCheck");
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Screen height is passed before width so the choice suits a portrait screen against
            // the camera's landscape sizes.
            Camera.Size size = CameraUtils.getOptimalSize(this.camera.getParameters().getSupportedVideoSizes(), dm.heightPixels, dm.widthPixels);
            // A rejected preview size is logged rather than aborting; the chosen size is still
            // used to size the recorder below.
            try {
                this.cameraParameters.setPreviewSize(size.width, size.height);
                camera.setParameters(this.cameraParameters);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            videoHeight = size.height;
            videoWidth = size.width;
            // configureCamera runs after the preview size is set, because it re-reads parameters
            // and applies them again in one call.
            configureCamera();
            ViewGroup.LayoutParams layoutParams = this.renderView.getLayoutParams();
            layoutParams.width = dm.widthPixels;
            layoutParams.height = dm.heightPixels;
            // The two builds differ only in setOutput's third argument, chosen by audioSource;
            // currentRender is the first filter in the new chain.
            if (audioSource == 2) {
                renderPipeline = RenderBuilder.create(this.camera, camera.getParameters().getPreviewSize())
                        .setFilter(this.currentRender).setOutput(outputPath, true, false)
                        .into(this.renderView);
            } else {
                renderPipeline = RenderBuilder.create(this.camera, camera.getParameters().getPreviewSize())
                        .setFilter(this.currentRender).setOutput(outputPath, true, true)
                        .into(this.renderView);
            }
            // The recorder is found by scanning the new pipeline's nodes for a VideoRecorder rather
            // than being created here, before it is sized below.
            for (RenderNode node : this.renderPipeline.getFilters()) {
                if (node instanceof VideoRecorder) {
                    this.videoRecorder = (VideoRecorder) node;
                }
            }

            // Mode 1 gives 640x640. Otherwise height comes first, so a 1920x1080 camera size
            // records at 1080x1920.
            if (previewSizeMode == 1) {
                this.videoRecorder.setVideoSize(640, 640);
            } else if (videoHeight > 1000) {
                this.videoRecorder.setVideoSize(videoHeight, videoWidth);
            } else {
                this.videoRecorder.setVideoSize(videoHeight, videoWidth);
            }
            this.renderView.invalidate();

        } catch (Exception c) {
            // Without a camera there is no pipeline to set up; the next resume tries again.
            Log.d("TestLogCheckCamera", "" + c);
            return;
        }
        this.screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.screenMetrics);
        // After a successful open, videoWidth holds the chosen width, so the recorder is sized
        // directly. The layout-listener branch sizes it on the first global layout only, guarded
        // by firstPreview.
        if (videoWidth != -1) {
            if (previewSizeMode == 1) {
                this.videoRecorder.setVideoSize(640, 640);
            } else {
                this.videoRecorder.setVideoSize(videoHeight, videoWidth);
            }
        } else {
            this.surfaceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (firstPreview) {
                        firstPreview = false;
                        Log.e("widthscreen", "" + videoHeight);
                        Log.e("size", videoWidth + "," + videoHeight);
                        Log.e("size", screenMetrics.heightPixels + "," + videoHeight);
                        if (previewSizeMode == 1) {
                            videoRecorder.setVideoSize(640, 640);
                        } else {
                            videoRecorder.setVideoSize(videoHeight, videoWidth);
                        }
                    }
                }
            });
        }
        // The filter passed to the builder is swapped for a fresh FilterTypeFilter, so after every
        // restart the chain holds only a plain filter and lastRender points at it; the previous
        // glitch and colour are not re-added.
        this.renderPipeline.removeFilter(this.currentRender);
        this.currentRender = new FilterTypeFilter();
        this.lastRender = this.currentRender;
        this.renderPipeline.addFilter(this.currentRender);
    }

    /**
     * The null check makes repeated calls do nothing, which is why onResume can call this before
     * startCamera. The preview callback is cleared and the preview stopped before release, and the
     * field is nulled so later calls skip.
     */
    private void releaseCamera() {
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    // Snaps to the nearest multiple of 90 degrees once the device has turned far enough from the last value.
    private int computeRotation(int orientation, int lastOrientation) {
        boolean shouldChange;
        // Worked numbers: with lastOrientation 0, a reading of 40 is 40 away and is ignored. A
        // reading of 60 is 60 away and snaps to (105 / 90) * 90 = 90. A reading of 300 is min(300,
        // 60) = 60 away and snaps to (345 / 90) * 90 = 270. A reading of 350 is only 10 away
        // across 0, so 0 is kept.
        if (lastOrientation == -1) {
            shouldChange = true;
        } else {
            int diff = Math.abs(orientation - lastOrientation);
            if (Math.min(diff, 360 - diff) < 50) {
                shouldChange = false;
            } else {
                shouldChange = true;
            }
        }
        if (shouldChange) {
            // Adding 45 before the integer division rounds to the nearest quarter turn, and % 360
            // maps 360 back to 0.
            return (((orientation + 45) / 90) * 90) % 360;
        }
        return lastOrientation;
    }

    /**
     * The bitmap is compressed to JPEG at quality 100 in memory and then written to photo/IMG
     * <millis>.jpg. On success the preview activity gets the path as "photourl" and this activity
     * finishes. An I/O failure is only logged, and the screen stays open. Both streams are closed
     * in finally.
     */
    private void savePhoto(Bitmap cameraBitmap) {
        Log.e("size", cameraBitmap.getWidth() + "," + cameraBitmap.getHeight());
        Log.e("size", videoHeight + "," + videoWidth);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.folder_name) + "/photo/");
        file.mkdirs();
        if (!file.exists()) {
            file.mkdirs();
        }
        String capturePath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.folder_name) + "/photo/IMG " + System.currentTimeMillis() + ".jpg";


        File flashFile = null;
        FileOutputStream fout = null;
        ByteArrayOutputStream bytes = null;

        try {
            flashFile = new File(capturePath);
            if (!flashFile.exists()) {
                flashFile.createNewFile();
            }
            bytes = new ByteArrayOutputStream();
            cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            fout = new FileOutputStream(flashFile);
            fout.write(bytes.toByteArray());
            Intent intent = new Intent(this, GlitchMix_ImagePreviewActivity.class);
            intent.putExtra("photourl", capturePath);
            startActivity(intent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bytes != null) {
                try {
                    bytes.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds all settings on one parameter object and applies them with a single setParameters
     * call; a failure there throws into startCamera's catch. In portrait the back camera uses the
     * sensor's own orientation and camera 1 uses 360 minus it, so a front sensor mounted at 270
     * gives 90.
     */
    private void configureCamera() {
        this.cameraParameters = this.camera.getParameters();
        // In landscape no display rotation is applied.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.cameraParameters.set("orientation", "landscape");
            this.camera.setDisplayOrientation(0);
        } else {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, info);
            this.cameraParameters.set("orientation", "portrait");
            int rotation;
            if (this.cameraId == 1) {
                this.cameraParameters.set("rotation", 270);
                rotation = 360 - info.orientation;
            } else {
                this.cameraParameters.set("rotation", 90);
                rotation = info.orientation;
            }
            this.camera.setDisplayOrientation(rotation);
        }
        // The flash starts off on each camera open, which is why switchCamera resets flashOn to
        // match.
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            this.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            Log.e("Error", "no flash in device");
        }
        // Continuous video focus is set only when the camera lists it as supported.
        if (this.cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            this.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        this.camera.setParameters(this.cameraParameters);
    }

    /**
     * The switch, audio and size controls each restart the camera, which would rebuild the
     * pipeline, so they are locked while recording. Nothing starts when no recorder was found.
     * startTime is reset for each session, and the timer is posted to run at once.
     */
    private void startRecording() {
        this.switchCameraButton.setVisibility(View.INVISIBLE);
        this.audioButton.setClickable(false);
        this.sizeButton.setClickable(false);
        if (this.videoRecorder != null) {
            this.videoRecorder.start();
            this.startTime = SystemClock.uptimeMillis();
            this.timerHandler.postDelayed(this.timerRunnable, 0);
        }
    }

    /**
     * Adds this session to accumulatedMillis and stops the timer. It then opens the player with
     * the last outputPath as "videourl" and "isfrommain" set to "exit", resets videoMode, and
     * finishes. When no recorder exists, only the controls and the wait text change.
     */
    private void stopRecording() {
        this.switchCameraButton.setVisibility(View.VISIBLE);
        this.pleaseWaitText.setVisibility(View.VISIBLE);
        this.audioButton.setClickable(true);
        this.sizeButton.setClickable(true);
        if (this.videoRecorder != null) {
            if (this.flashOn) {
                turnFlashOff();
            }
            this.videoRecorder.stop();
            this.accumulatedMillis = this.sessionMillis + this.accumulatedMillis;
            this.timerHandler.removeCallbacks(this.timerRunnable);
            Log.e("Videopath", outputPath);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);
            Intent intent = new Intent(this, GlitchMix_PlayerActivityAfterSave.class);
            intent.putExtra("videourl", outputPath);
            intent.putExtra("isfrommain", "exit");
            videoMode = false;
            startActivity(intent);
            finish();
        }

    }

    /**
     * Unlike stopRecording, this leaves recording true and keeps the activity open, so onResume
     * restarts the recorder. That recorder belongs to the new pipeline and writes to the new
     * outputPath, while accumulatedMillis keeps the timer's total.
     */
    private void pauseRecording() {
        switchCameraButton.setVisibility(View.VISIBLE);
        if (this.videoRecorder != null) {
            if (this.flashOn) {
                turnFlashOff();
            }
            this.videoRecorder.stop();
            this.accumulatedMillis += this.sessionMillis;
            this.timerHandler.removeCallbacks(this.timerRunnable);
            Log.e("Videopath", outputPath);
        }
    }

    /**
     * flashOn is reset and the icon shows off before the restart, because configureCamera opens
     * the next camera with the flash off.
     */
    private void switchCamera() {
        this.flashOn = false;
        this.flashIcon.setImageResource(R.drawable.ic_flash_off);
        if (this.cameraId == 1) {
            this.cameraId = 0;
        } else {
            this.cameraId = 1;
        }
        releaseCamera();
        startCamera(this.cameraId);
    }

    /**
     * Index 0 is a FilterTypeFilter for the no-colour entry, and each other index gets a
     * ResourceFilter at strength 0.5. A count above the length of filterIconRes would index past
     * the array. After the loop currentFilter is the last item created.
     */
    public void buildFilterItems(int count) {
        this.filterItems = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                this.filterItems.add(new FilterTypeFilter());
            } else {
                this.currentFilter = new ResourceFilter(this, filterIconRes[i], 0.5f);
                this.filterItems.add(this.currentFilter);
            }
        }
    }

    /**
     * The position of each item must match the case numbers in applyRenderEffect, because that
     * switch rebuilds the filter from RenderAdapter.selectedMode. For example, index 3 is
     * ZoomFilter here and case 3 there. Index 0 matches the switch's default.
     */
    public void buildRenderItems() {
        this.renderItems = new ArrayList<>();
        this.renderItems.add(new FilterTypeFilter());
        this.renderItems.add(new GlitchFilter(0.5f));
        this.renderItems.add(new WaveFilter2(0.5f));
        this.renderItems.add(new ZoomFilter(2.0f));
        this.renderItems.add(new ShiftFilter(1.0f));
        this.renderItems.add(new SliderOffsetFilter(0.05f));
        this.renderItems.add(new AnimatedSliderFilter(0.5f));
        this.renderItems.add(new TimedOffsetFilter(0.5f));
        this.renderItems.add(new TimedFilterTypeFilter(0.5f));
        this.renderItems.add(new TimedSliderFilter(0.5f));
        this.renderItems.add(new WaveFilter8(this));
        this.renderItems.add(new WaveFilter4(this));
        this.renderItems.add(new WaveFilter(this));
        this.renderItems.add(new WaveGlitchFilter(this));
        this.renderItems.add(new GlitchFilter2(this));
        this.renderItems.add(new WaveFilter9(this));
        this.renderItems.add(new WaveGlitchFilter2(this));
        this.renderItems.add(new PulseFilter(this));
        this.renderItems.add(new GlitchFilter3(this));
        this.renderItems.add(new WaveFilter10(this));
        this.renderItems.add(new WaveFilter6(this));
        this.renderItems.add(new WaveFilter3(this));
        this.renderItems.add(new WaveFilter11(this));
        this.renderItems.add(new GlitchFilter6(this));
        this.renderItems.add(new GlitchFilter7(this));
        this.renderItems.add(new WaveFilter12(this));
        this.renderItems.add(new WaveFilter13(this));
        this.renderItems.add(new WaveFilter5(this));
        this.renderItems.add(new WaveFilter7(this));
    }

    /**
     * Reads lens facing and flash availability through the camera2 CameraManager. A
     * CameraAccessException from the id list or characteristics goes to the caller, which logs it.
     */
    boolean hasFrontFlash(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics c = manager.getCameraCharacteristics(id);
            // The answer comes from the first front camera in the list. The result is false when
            // there is no front camera.
            if (c.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                return c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            }
        }
        return false;
    }

    /**
     * Created when the activity is constructed on the main thread, so timerRunnable runs there and
     * can update timerText.
     */
    private Handler timerHandler = new Handler();
    TextView timerText, pleaseWaitText;


    /**
     * Shown by onBackPressed while recording. Save pauses the recording and opens the creations
     * screen with CLEAR_TOP. No deletes the file at outputPath, opens the main screen and resets
     * videoMode. The close icon only dismisses the dialog.
     */
    void showExitDialog() {

        final Dialog exitDialog = new Dialog(this);
        // Clearing these flags lets the dialog take focus and input.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.setContentView(R.layout.glitch_mixexitdialog);

        TextView text = (TextView) exitDialog.findViewById(R.id.txttitle);
        ImageView image = (ImageView) exitDialog.findViewById(R.id.close);
        image.bringToFront();
        text.setTypeface(appFont);
        TextView save = (TextView) exitDialog.findViewById(R.id.laysave);
        TextView no = (TextView) exitDialog.findViewById(R.id.layno);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    pauseRecording();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                    Intent in = new Intent(Glitch_mix_EditFilterActivityGlitchcam.this, GlitchMix_MyCreationActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                }
                exitDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new File(outputPath).delete();
                } catch (Exception e) {
                }
                Intent gal = new Intent(Glitch_mix_EditFilterActivityGlitchcam.this, Glitch_mix_MainActivity.class);
                gal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gal);
                exitDialog.dismiss();
                videoMode = false;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    /**
     * Needs an open camera, since it reads fresh parameters from it. It keeps continuous video
     * focus when supported, so switching the flash off does not change focus.
     */
    public void turnFlashOff() {
        Camera.Parameters p = this.camera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        this.camera.setParameters(p);
        this.flashOn = false;
    }

    /**
     * Torch mode keeps the light on for both preview and recording. Errors from setParameters are
     * caught here, and flashOn is set afterwards in either case.
     */
    public void turnFlashOn() {
        Camera.Parameters p = this.camera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        try {
            this.camera.setParameters(p);
        } catch (Exception e) {
        }
        this.flashOn = true;
    }

    /**
     * Clears the whole chain, adds the saved colour back first, then builds a new glitch from the
     * adapter's selected index. Cases 1 to 9 scale the slider value: data 50 gives
     * GlitchFilter(0.6), ZoomFilter(2.1), ShiftFilter(1.0) and SliderOffsetFilter(0.05). Cases 10
     * to 28 ignore data. Every call creates a new instance, so filterSelectListener's
     * setFilterType then targets the new glitch.
     */
    public void applyRenderEffect(int data) {
        this.effectMode = RenderAdapter.selectedMode;
        this.renderPipeline.clearFilters();
        this.renderPipeline.addFilter(this.savedRender);
        this.glitchStrength = data;
        switch (this.effectMode) {
            case 1:
                this.overlayRender = new GlitchFilter(data * 0.012f);
                break;
            case 2:
                this.overlayRender = new WaveFilter2(data * 0.012f);
                break;
            case 3:
                this.overlayRender = new ZoomFilter(data * 0.042f);
                break;
            case 4:
                this.overlayRender = new ShiftFilter(data * 0.02f);
                break;
            case 5:
                this.overlayRender = new SliderOffsetFilter(data * 0.001f);
                break;
            case 6:
                this.overlayRender = new AnimatedSliderFilter(data * 0.012f);
                break;
            case 7:
                this.overlayRender = new TimedOffsetFilter(data * 0.012f);
                break;
            case 8:
                this.overlayRender = new TimedFilterTypeFilter(data * 0.012f);
                break;
            case 9:
                this.overlayRender = new TimedSliderFilter(data * 0.012f);
                break;
            case 10:
                this.overlayRender = new WaveFilter8(this);
                break;
            case 11:
                this.overlayRender = new WaveFilter4(this);
                break;
            case 12:
                this.overlayRender = new WaveFilter(this);
                break;
            case 13:
                this.overlayRender = new WaveGlitchFilter(this);
                break;
            case 14:
                this.overlayRender = new GlitchFilter2(this);
                break;
            case 15:
                this.overlayRender = new WaveFilter9(this);
                break;
            case 16:
                this.overlayRender = new WaveGlitchFilter2(this);
                break;
            case 17:
                this.overlayRender = new PulseFilter(this);
                break;
            case 18:
                this.overlayRender = new GlitchFilter3(this);
                break;
            case 19:
                this.overlayRender = new WaveFilter10(this);
                break;
            case 20:
                this.overlayRender = new WaveFilter6(this);
                break;
            case 21:
                this.overlayRender = new WaveFilter3(this);
                break;
            case 22:
                this.overlayRender = new WaveFilter11(this);
                break;
            case 23:
                this.overlayRender = new GlitchFilter6(this);
                break;
            case 24:
                this.overlayRender = new GlitchFilter7(this);
                break;
            case 25:
                this.overlayRender = new WaveFilter12(this);
                break;
            case 26:
                this.overlayRender = new WaveFilter13(this);
                break;
            case 27:
                this.overlayRender = new WaveFilter5(this);
                break;
            case 28:
                this.overlayRender = new WaveFilter7(this);
                break;
            default:
                this.overlayRender = new FilterTypeFilter();
                break;
        }
        // All three fields point to the new glitch, so applyFilterEffect can add it back under the
        // colour and renderSelectListener removes it on the next pick.
        this.currentRender = this.overlayRender;
        this.lastRender = this.overlayRender;
        this.renderPipeline.addFilter(this.currentRender);
    }

    public void applyFilterEffect(int data) {
        // The previous colour (savedRender) is taken out, so one colour filter stays. lastRender
        // is added first and the colour filter after it, so the chosen glitch stays in
        // the chain under the colour. For data = 50 the strength is 0.5. Index 0 ("No Color")
        // always gets strength 0.
        this.renderPipeline.removeFilter(this.savedRender);
        this.renderPipeline.addFilter(this.lastRender);
        // The one shared ResourceFilter instance is retargeted, so a filter added earlier draws
        // the new icon too.
        this.currentFilter.setIconRes(filterIconRes[this.filterIndex]);
        this.renderPipeline.addFilter(this.currentFilter);
        filterStrength = data;
        if (filterIndex == 0) {
            this.currentFilter.setStrength(0.0f);
        } else {
            this.currentFilter.setStrength(data * 0.01f);
        }

        // savedRender and currentRender both point to the colour filter, so the next call removes
        // it before adding it again, and a glitch change adds it back first.
        this.savedRender = this.currentFilter;
        this.currentRender = this.currentFilter;
    }

    /**
     * While recording, the exit dialog appears and the activity stays open. Otherwise the default
     * back handling runs, then the main screen is started with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        if (recording) {
            showExitDialog();
        } else {
            super.onBackPressed();
            Intent in = new Intent(this, Glitch_mix_MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera is released when leaving the screen so it is free for other apps, and a
        // recording in progress is stopped with it. onResume reopens the camera and records on.
        super.onPause();
        if (recording) {
            pauseRecording();
        }
        this.orientationTracker.disable();
        releaseCamera();


    }

    /**
     * releaseCamera runs first so a camera still held is freed before startCamera opens one. A
     * recording that onPause stopped restarts on the new pipeline's recorder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        releaseCamera();
        this.orientationTracker.enable();
        startCamera(this.cameraId);
        if (recording) {
            startRecording();
        }
    }

    // Shows the elapsed recording time as mm:ss.
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Measured from startTime set in startRecording; uptimeMillis does not count deep
            // sleep.
            sessionMillis = SystemClock.uptimeMillis() - startTime;
            totalMillis = accumulatedMillis + sessionMillis;
            // For example, totalMillis 125400 gives 125 seconds, which is 2 minutes and 5 seconds,
            // shown as 02:05.
            int seconds = (int) (totalMillis / 1000);
            int minutes = seconds / 60;
            seconds %= 60;
            timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            // The runnable reposts itself with no delay and keeps running until stopRecording or
            // pauseRecording removes it.
            timerHandler.postDelayed(this, 0);
        }
    };
    /**
     * Lets the layout listener in startCamera size the recorder only once; nothing sets it back to
     * true.
     */
    private boolean firstPreview = true;
    /**
     * Uptime in milliseconds when the current recording session started.
     */
    private long startTime = 0;
}
