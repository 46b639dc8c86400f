/*
 * Keeps the current track list, plus a map of the same tracks by key; each load clears both and
 * refills them. loadLocalTracks lists a music folder on external storage and, for each file, looks
 * up the file's base name as a vid in the bundled JSON library, taking the title, artist and
 * duration from there when it matches. loadMediaStoreTracks fills both from MediaStoreQuery
 * instead. The picker's adapter reads tracks directly, so callers must notify it after each load.
 */
package com.quavarel.custom.editor.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the tracks listed by the audio picker, loaded either from the local
 * music folder (matched against the track JSON library) or from the media store.
 */
public class AudioTrackRepository {
    /**
     * Keyed by Track.key, which is a file path or a content URI string; for duplicate keys the map
     * keeps the last track while the list keeps all of them.
     */
    public Map<String,Track> tracksById = new HashMap<>();
    public List<Track> tracks = new ArrayList<>();

    private void addTrack(Track track) {
        tracks.add(track);
        tracksById.put(track.key,track);
    }

    /**
     * Reads and parses the whole JSON library on each call, scans it in order and returns the
     * first entry whose vid equals id. It returns null when there is no match or the library
     * cannot be read; a malformed entry is skipped.
     */
    public Track findLibraryTrack(String id, Context context)
    {
        LibraryJsonLoader libLoader = new LibraryJsonLoader();
        try {
            JSONArray tracks = libLoader.readLibraryJson(context);

            for (int i = 0; i < tracks.length(); i++) {
                try {
                    JSONObject track = tracks.getJSONObject(i);
                    if (id.equals(track.getString("vid"))) {
                        Track new_track = new Track(track.getString("vid"),
                                                    track.getString("title"),
                                                    track.getString("artist"),"library", null);
                        // len is in seconds and truncated to an int: 185.7 becomes 185, which is 3
                        // minutes and 5 seconds, giving "(3:05)".
                        new_track.durationLabel = "(" + ((int) track.getDouble("len") / 60) +
                                ":" + String.format("%02d",(int)track.getDouble("len") % 60)+")"   ;
                        return new_track;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void loadLocalTracks(int priority, Context context) {
        tracks.clear();
        tracksById.clear();

        String strpath = Environment.getExternalStorageDirectory().toString();
        File mMusicPath= new File(strpath+"/.GlitchMixAudioLib/music");
        // listFiles returns null when the folder is missing or cannot be read.
        File[] files = mMusicPath.listFiles();
        // The music folder may be missing or unreadable.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            // parts[0] is the name up to its first dot, so "abc.mp3" is looked up as "abc".
            String[] parts = files[i].getName().split("\\.");
            Track track = findLibraryTrack(parts[0], context);
            if (track != null) {

                // A matched library entry is rebound to the actual file: its path becomes the key,
                // its Uri becomes a file Uri and its source becomes "local".
                track.key = files[i].getAbsolutePath();
                Log.d("TestMusicTest",""+track.key);
                track.uri = Uri.fromFile(files[i]);
                track.source = "local";
            } else {
                // An unmatched file uses its full name as the title, has an empty artist and keeps
                // an empty duration label.
                track =  new Track(files[i].getAbsolutePath(), files[i].getName(), "", "local",Uri.fromFile(files[i]));
            }
            this.addTrack(track);
        }
    }

    public void loadMediaStoreTracks(int priority, Context context) {
        // The query runs before the lists are cleared; it returns a partial or empty list rather
        // than throwing, so the lists are always refilled.
        List<MediaStoreQuery.MediaItem> mediaStoreTracks = new MediaStoreQuery().queryMediaStore(context);
        tracks.clear();
        tracksById.clear();
        // The key is the content URI as a string, which PlayButtonListener turns back into a Uri
        // with Uri.parse.
        for (MediaStoreQuery.MediaItem mediaTrack: mediaStoreTracks)
            addTrack(new Track(mediaTrack.getUri().toString(),
                               mediaTrack.getDisplayName(),
                               mediaTrack.getArtist(),"local", mediaTrack.getUri()));
    }

    /**
     * An inner, non-static class, so each Track needs an enclosing repository instance.
     * durationLabel stays empty unless findLibraryTrack fills it.
     */
    public class Track {
        public String key;
        public String title;
        public String artist;
        public String source; // ["local"|"library"]
        public Uri uri;
        public String durationLabel = "";
        public Track(String key, String title, String artist, String source, Uri uri) {
            this.key = key;
            this.title = title;
            this.artist = artist;
            this.source = source;
            this.uri = uri;
        }

        @Override
        public String toString() {
            return this.title;
        }
    }
}
