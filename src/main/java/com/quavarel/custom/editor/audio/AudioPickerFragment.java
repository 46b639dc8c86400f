/*
 * Shows a soundtrack picker: a list of tracks from AudioTrackRepository drawn by an
 * AudioTrackAdapter, tabs that switch between the local music folder and the media store, a button
 * that opens the system chooser for any audio file, and a close button. Every choice leaves
 * through the AudioPickerListener that the host activity must implement; onAttach enforces this
 * and onDetach clears it. An adaptive banner ad is loaded into its container once that container
 * is laid out, and it follows the fragment's pause, resume and destroy. On destroy the fragment
 * also releases the adapter's shared static preview player.
 */
package com.quavarel.custom.editor.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class AudioPickerFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; the click handlers and onActivityResult call it
     * without a null check, so they rely on the fragment being attached.
     */
    private AudioPickerListener listener;

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Must call this to display banner ad.
     */
    private void loadBannerAd() {
        // Create a new ad view
        adView = new AdView(getActivity());
        // The ad unit id comes from a string resource, and each call builds a fresh AdView.
        adView.setAdUnitId(getString(R.string.banner_id));

        // Replace ad container with new ad view.
        adContainer.removeAllViews();
        // Clearing the container first keeps at most one ad view in it, even if this method runs
        // again.
        adContainer.addView(adView);

        // Calculate the ad size from the width of the ad container.
        AdSize adSize = createAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Gives the adaptive banner size for the container's width, converted from pixels to
     * density-independent pixels as the adaptive API expects; for example, 1080 px at density 2.75
     * gives 392 dp.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;

        // getWidth is 0 until the container has been measured, which is why the fallback below is
        // needed.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }

        // The cast truncates, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }


    /**
     * Callbacks to the host: a Uri chosen through the system chooser, a row chosen from the list,
     * and a tap on the close button.
     */
    public interface AudioPickerListener {
        void onAudioPicked (Uri audioPath);
        void onTrackSelected (AudioTrackRepository.Track track);
        void onCloseRequested ();
    }

    public AudioPickerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getInt("column-count");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 must match the request code passed to startActivityForResult below; data.getData()
        // is the Uri the chooser returned.
        if(resultCode==Activity.RESULT_OK && requestCode==114){
            listener.onAudioPicked(data.getData());
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glitch_mixfragment_audio_item_list, container, false);
        View list = view.findViewById(R.id.list);
        final AudioTrackRepository audioDb = new AudioTrackRepository();
        final Context context = list.getContext();
        // The first load is the local folder, which matches the tab selected at start.
        audioDb.loadLocalTracks(0,context);
        adContainer = (FrameLayout) view.findViewById(R.id.ad_view_container);
        // post defers loadBannerAd until the container has been laid out, so that createAdSize
        // reads its real width rather than 0.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                });
        // Set the adapter
        ((RecyclerView) list).setBackgroundColor(Color.BLACK);
        ((RecyclerView) list).setLayoutManager(new LinearLayoutManager(context));

        // The adapter keeps the repository's own tracks list, so the reloads below, which clear
        // and refill that list in place, show up after notifyDataSetChanged. Building the adapter
        // also replaces the shared static player.
        final AudioTrackAdapter audio_adapter = new AudioTrackAdapter(audioDb.tracks, listener);
        ((RecyclerView) list).setAdapter(audio_adapter);

        View box = view.findViewById(R.id.closeButtonFragmentMusic);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseRequested();
            }
        });
        View sdcardbutton = view.findViewById(R.id.sdcardList);
        sdcardbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses any preview before leaving for the chooser; resetting playingPosition
                // means that no row counts as playing.
                if(AudioTrackAdapter.player!=null) {
                    AudioTrackAdapter.playingPosition = -1;
                    AudioTrackAdapter.player.pause();
                }
                Intent intent = new Intent();
                //restricts the selection to audio files
                intent.setType("audio/*");
                //allows to select data and return it
                intent.setAction(Intent.ACTION_GET_CONTENT);
                //starts new activity to select file and return data
                startActivityForResult(intent,114);
            }

        });
        TabLayout tabLayoutMusic = view.findViewById(R.id.tabLayoutMusic);

        tabLayoutMusic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("ON TAB SELECTED " +  tab.getPosition() );
                // Tab 1 loads the media store, and any other position loads the local folder. Both
                // loaders refill audioDb.tracks in place, which is why notifying the existing
                // adapter is enough.
                if(tab.getPosition() == 1 )  {
                    audioDb.loadMediaStoreTracks(0,context);
                }else{
                    audioDb.loadLocalTracks(0,context);
                }
                System.out.println("ON TAB AUDIO " +  audioDb.tracks.size() );
                audio_adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once rather than later
        // on a click.
        if (context instanceof AudioPickerListener) {
            listener = (AudioPickerListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AudioPickerListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The preview player goes with the picker.
        if (AudioTrackAdapter.player != null) {
            AudioTrackAdapter.player.release();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // while the fragment is resumed.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
