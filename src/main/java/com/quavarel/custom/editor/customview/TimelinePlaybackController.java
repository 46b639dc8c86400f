package com.quavarel.custom.editor.customview;

import android.widget.TextView;

import d.e.b.a.v0;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one or two players in step with scrubbing. secondaryPlayer may be null throughout.
 */
public class TimelinePlaybackController implements TimelineListener {

    v0 primaryPlayer;
    v0 secondaryPlayer;
    private boolean wasPlaying;
    TextView timeLabel;

    public TimelinePlaybackController(v0 primaryPlayer, v0 secondaryPlayer) {
        this.primaryPlayer = primaryPlayer;
        this.secondaryPlayer = secondaryPlayer;
    }

    @Override
    public void onScrubStart(long seekTime) {
        // l() is recorded before V(false), so onScrubEnd calls V(true) only if l() was true at
        // scrub start.
        this.wasPlaying = primaryPlayer.l();
        this.primaryPlayer.V(false);
        if (secondaryPlayer != null) secondaryPlayer.V(false);
    }

    @Override
    public void onScrubEnd(long seekTime) {
        // Both players get the same m(seekTime) before any V(true).
        primaryPlayer.m(seekTime);
        if (secondaryPlayer != null) secondaryPlayer.m(seekTime);
        if (wasPlaying) {
            primaryPlayer.V(true);
            if (secondaryPlayer != null) secondaryPlayer.V(true);
        }
    }

    @Override
    public void onRangeChanged(long seekTime, long startPlayForReference) {
        // Shows the trimmed length: start 2000 and end 9500 read 00:07. setTimeLabel must be
        // called before the first range change.
        timeLabel.setText(formatTime(startPlayForReference - seekTime));
    }

    public static String formatTime(long toformat) {

        // Seconds are the remainder after whole minutes: 125000 ms gives 02:05. Minutes are not
        // capped at 59.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(toformat);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(toformat) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(toformat));

        return String.format("%02d:%02d", minutes, seconds);
    }

    public void setTimeLabel(TextView timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setSecondaryPlayer(v0 secondaryPlayer) {
        this.secondaryPlayer = secondaryPlayer;
    }
}
