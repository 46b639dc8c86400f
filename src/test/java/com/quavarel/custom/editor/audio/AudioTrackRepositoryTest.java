/*
 * Loads two files from the music folder into a fresh repository and checks the track built for
 * each, looked up by absolute path. A file whose name up to its first dot matches a library entry
 * takes that entry's title, artist and length; the other keeps its full file name as its title and
 * an empty artist.
 */
package com.quavarel.custom.editor.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioTrackRepositoryTest {

    @Test
    public void localFilesTakeTheLibraryEntryNamedBeforeTheirFirstDot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File music = new File(Environment.getExternalStorageDirectory(), ".GlitchMixAudioLib/music");
        music.mkdirs();
        // "pixel_rain" precedes the first dot and matches a library entry; "street" matches none.
        File known = new File(music, "pixel_rain.final.mp3");
        File unknown = new File(music, "street.take2.mp3");
        known.createNewFile();
        unknown.createNewFile();

        AudioTrackRepository repository = new AudioTrackRepository();
        repository.loadLocalTracks(0, context);

        assertEquals(2, repository.tracks.size());
        // res/raw/audiolib.json: {"vid": "pixel_rain", "title": "Pixel Rain", "artist": "Cathode Club", "len": 185.2}
        AudioTrackRepository.Track track = repository.tracksById.get(known.getAbsolutePath());
        assertEquals("Pixel Rain", track.title);
        assertEquals("Cathode Club", track.artist);
        // A length of 185.2 seconds is 3 minutes 5 seconds; the fraction is not shown.
        assertEquals("(3:05)", track.durationLabel);
        assertEquals("local", track.source);
        assertEquals(Uri.fromFile(known), track.uri);
        AudioTrackRepository.Track other = repository.tracksById.get(unknown.getAbsolutePath());
        assertEquals("street.take2.mp3", other.title);
        assertEquals("", other.artist);
        assertEquals(Uri.fromFile(unknown), other.uri);
    }
}
