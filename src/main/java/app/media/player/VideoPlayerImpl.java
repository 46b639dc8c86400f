/*
 * Meets the player contract by extending the platform MediaPlayer. Inherited methods with matching
 * signatures cover loading, preparation, playback and release, and the three listener setters wrap
 * each callback so it receives this object as the contract's type.
 */
package app.media.player;

import android.media.MediaPlayer;

public class VideoPlayerImpl extends MediaPlayer implements VideoPlayer {

    @Override
    public void setPreparedListener(final PreparedListener listener) {
        // MediaPlayer holds a single prepared listener, so each call replaces the one set before.
        setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.onPrepared(VideoPlayerImpl.this);
            }
        });
    }

    @Override
    public void setCompletionListener(final CompletionListener listener) {
        setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.onCompletion(VideoPlayerImpl.this);
            }
        });
    }

    @Override
    public void setErrorListener(final ErrorListener listener) {
        setOnErrorListener(new OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
                return listener.onError(VideoPlayerImpl.this);
            }
        });
    }

}
