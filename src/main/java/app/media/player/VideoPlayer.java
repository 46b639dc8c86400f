/*
 * Defines a video player contract: load a source from a Context and Uri, prepare it
 * asynchronously, draw to a Surface and control playback. Preparation, completion and errors are
 * reported through three single-method listeners, and each listener receives the player.
 */
package app.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public interface VideoPlayer {

    /**
     * Callbacks hand back the player that fired them, so one listener instance can serve several
     * players and act on the sender directly.
     */
    public interface PreparedListener {
        public void onPrepared(VideoPlayer player);
    }

    public interface CompletionListener {
        public void onCompletion(VideoPlayer player);
    }

    public interface ErrorListener {
        /**
         * The implementation below passes the returned flag back to the platform player as the
         * result of its own error callback.
         */
        public boolean onError(VideoPlayer player);
    }

    public void setDataSource(Context context, Uri uri) throws IOException;

    public void prepareAsync();

    public int getDuration();

    public int getVideoWidth();

    public int getVideoHeight();

    public void seekTo(int i);

    public void setSurface(Surface surface);

    public void setLooping(boolean looping);

    public void setVolume(float leftVolume, float rightVolume);

    public void start();

    public void pause();

    public boolean isPlaying();

    public void release();

    public void setPreparedListener(PreparedListener listener);

    public void setCompletionListener(CompletionListener listener);

    public void setErrorListener(ErrorListener listener);

}
