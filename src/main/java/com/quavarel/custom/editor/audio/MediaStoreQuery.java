/*
 * Queries the media store's external audio collection, newest added first, and turns each row into
 * a MediaItem holding a content URI built from the row id, the display name and the artist. Each
 * optional column index is looked up on its own, so a missing column leaves -1 and its placeholder
 * value stays in place; only TITLE must exist. Any throwable ends the scan and the items collected
 * so far are returned, so a null cursor or a missing title column gives an empty list.
 */
package com.quavarel.custom.editor.audio;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries media store for available audio files and formats them into MediaItems.
 */
public class MediaStoreQuery {

    public List<MediaItem> queryMediaStore(Context context) {
        List<MediaItem> items = new ArrayList<>();
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.TITLE
                    },
                    null,
                    null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC"
            );

            int idColumn = -1;
            try {
                // getColumnIndexOrThrow throws for a column that is not present; the empty catch
                // leaves the index at -1.
                idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            } catch (Exception e) {
            }

            int nameColumn =
                    -1;
            try {
                nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
            } catch (Exception e) {
            }

            int durationColumn = -1;
            try {
                durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            } catch (Exception e) {
            }

            int sizeColumn = -1;
            try {
                sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
            } catch (Exception e) {
            }


            int artistColumn = -1;
            try {
                artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
            } catch (Exception e) {
            }

            // This lookup has no catch of its own, so a missing title column goes to the outer
            // catch before any row is read.
            int titleColumn = cursor.getColumnIndexOrThrow
                    (MediaStore.Audio.Media.TITLE);



            while (cursor.moveToNext()) {
                // Appending the row id to the collection URI gives a per-item content URI; for
                // example, id 42 ends in /audio/media/42.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(idColumn));

                // Placeholder values that remain when their column index is not positive.
                String name = "<nn>";
                if (nameColumn > 0) {
                    name = cursor.getString(nameColumn);
                }

                int duration = 0;
                if (durationColumn > 0) {
                    duration = cursor.getInt(durationColumn);
                }

                int size = 0;
                if (sizeColumn > 0) {
                    size = cursor.getInt(sizeColumn);
                }

                String artist = "<unknown>";
                if (artistColumn > 0) {
                    artist = cursor.getString(artistColumn);
                }

                String title = "<untitled>";
                if (titleColumn > 0) {
                    title = cursor.getString(titleColumn);
                }

                items.add(new MediaItem(contentUri, name, duration, size, artist, title));

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            // On failure, return the items collected so far.
        }


        // The list is returned whether the scan finished or stopped on an error.
        return items;
    }

    /**
     * Holds only the content URI, display name and artist of one audio row, in final fields set by
     * the constructor.
     */
    class MediaItem {
        private final Uri uri;
        private final String displayName;
        private final String artist;
        public MediaItem(Uri uri, String displayName, int durationMs, int sizeBytes, String artist, String title) {
            this.uri = uri;
            this.displayName = displayName;
            this.artist = artist;
        }

        public String getArtist() { return artist; }
        public String getDisplayName() {
            return displayName;
        }
        public Uri getUri() {
            return uri;
        }
    }
}
