/*
 * Robolectric tests that host the audio picker fragment in a bare activity and check its list and
 * its play buttons. Files created in the external-storage music folder feed the first tab, and a
 * row inserted into the MediaStore audio table feeds the second, so switching tabs must reload the
 * list from the matching source. The play tests read the adapter's static player field after
 * clicks and ask the shadow media player for its state. Titles and buttons are read only through
 * firstTitle, which first drains the main looper and lays the list out.
 */
package com.quavarel.custom.editor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioPickerFragmentTest {

    /**
     * Every picker callback is an empty stub, so the fragment can attach here without side
     * effects; the theme is set before super.onCreate so the fragment's views, the TabLayout among
     * them, inflate under the app theme.
     */
    public static class HostActivity extends FragmentActivity implements AudioPickerFragment.AudioPickerListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onAudioPicked(Uri audioPath) {
        }

        @Override
        public void onTrackSelected(AudioTrackRepository.Track track) {
        }

        @Override
        public void onCloseRequested() {
        }
    }

    /**
     * Work posted to the main looper, such as a list load, is run first; measuring and laying the
     * list out at 1000 by 2000 then creates its row views, without which getChildAt(0) would
     * return null.
     */
    private static String firstTitle(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.titleText)).getText().toString();
    }

    @Test
    public void switchingTabsReloadsTheListFromTheMusicFolderOrTheMediaStore() throws Exception {
        // The one file here gives the first tab, which lists the music folder, a row.
        File music = new File(Environment.getExternalStorageDirectory(), ".GlitchMixAudioLib/music");
        music.mkdirs();
        new File(music, "tape_warp.mp3").createNewFile();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, "voice_memo.m4a");
        row.put(MediaStore.Audio.Media.TITLE, "Voice memo");
        row.put(MediaStore.Audio.Media.ARTIST, "Me");
        // The inserted row is the only MediaStore entry, so the second tab should list exactly one
        // item, shown by its display name rather than its title.
        activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);

        AudioPickerFragment fragment = new AudioPickerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        TabLayout tabs = fragment.getView().findViewById(R.id.tabLayoutMusic);
        assertEquals("Tape Warp", firstTitle(list));

        // Tab index 1 switches the list to the MediaStore source.
        tabs.getTabAt(1).select();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("voice_memo.m4a", firstTitle(list));

        // Going back to tab 0 must replace the MediaStore row with the folder's file again.
        tabs.getTabAt(0).select();
        assertEquals("Tape Warp", firstTitle(list));
    }

    /** The play button of the only row, listing the music folder's one file. */
    private static View playButton(String name) throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), ".GlitchMixAudioLib/music");
        music.mkdirs();
        new File(music, name).createNewFile();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AudioPickerFragment fragment = new AudioPickerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // Called only so the rows get laid out; the returned title is ignored.
        firstTitle(list);
        return list.getChildAt(0).findViewById(R.id.imagePlayButton);
    }

    @Test
    public void replayingAPausedRowReleasesItsFormerPlayer() throws Exception {
        // The path matches the folder playButton creates its file in, so the registered media info
        // applies to the row's file.
        File song = new File(Environment.getExternalStorageDirectory(), ".GlitchMixAudioLib/music/neon_drift.mp3");
        // The shadow player can open only data sources that have registered media info; here 9000
        // is the duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        View play = playButton(song.getName());
        play.performClick();
        // Running posted work lets playback start and the adapter's static player get set before
        // it is captured.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer first = AudioTrackAdapter.player;
        // The second click pauses the row and the third plays it again, which should release the
        // first player, leaving it in the END state.
        play.performClick();
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void playingAFileThePlayerCannotOpenLeavesNothingPlaying() throws Exception {
        // No media info is registered for this file, so the shadow player cannot open it.
        View play = playButton("notes.txt");
        play.performClick();
        // Two clicks cover both the start attempt and the one after it; neither may leave a player
        // in the static field.
        play.performClick();
        assertNull(AudioTrackAdapter.player);
    }
}
