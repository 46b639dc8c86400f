/*
 * Connects timeline gestures to up to two video players. Scrubbing pauses both players, then seeks
 * both to the release time and resumes them only if the primary was playing when the scrub began.
 * Trim changes show the kept length in timeLabel, which must be set before the first range change.
 */
package com.quavarel.custom.editor.customview;

import android.widget.TextView;

import app.media.player.VideoPlayer;

import java.util.concurrent.TimeUnit;

public class TimelinePlaybackController implements TimelineListener {

    /**
     * Always present; secondaryPlayer may be null, and every call on it is guarded.
     */
    VideoPlayer primaryPlayer;
    VideoPlayer secondaryPlayer;
    private boolean wasPlaying;
    TextView timeLabel;

    public TimelinePlaybackController(VideoPlayer primaryPlayer, VideoPlayer secondaryPlayer) {
        this.primaryPlayer = primaryPlayer;
        this.secondaryPlayer = secondaryPlayer;
    }

    @Override
    public void onScrubStart(long seekTime) {
        // isPlaying() is recorded before pause(), so onScrubEnd calls start() only if isPlaying()
        // was true at scrub start.
        this.wasPlaying = primaryPlayer.isPlaying();
        this.primaryPlayer.pause();
        if (secondaryPlayer != null) secondaryPlayer.pause();
    }

    @Override
    public void onScrubEnd(long seekTime) {
        // Both players get the same seekTo(seekTime) before any start().
        primaryPlayer.seekTo((int) seekTime);
        if (secondaryPlayer != null) secondaryPlayer.seekTo((int) seekTime);
        if (wasPlaying) {
            primaryPlayer.start();
            if (secondaryPlayer != null) secondaryPlayer.start();
        }
    }

    @Override
    public void onRangeChanged(long trimStart, long trimEnd) {
        // Shows the kept length, trimEnd - trimStart.
        timeLabel.setText(formatTime(trimEnd - trimStart));
    }

    public static String formatTime(long toformat) {

        long minutes = TimeUnit.MILLISECONDS.toMinutes(toformat);
        // Seconds left over after whole minutes. For example, 125000 ms gives 2 minutes and 5
        // seconds, shown as "02:05". Minutes are not wrapped at 60, so 3700000 ms shows "61:40".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(toformat) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(toformat));

        return String.format("%02d:%02d", minutes, seconds);
    }

    public void setTimeLabel(TextView timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setSecondaryPlayer(VideoPlayer secondaryPlayer) {
        this.secondaryPlayer = secondaryPlayer;
    }
}
