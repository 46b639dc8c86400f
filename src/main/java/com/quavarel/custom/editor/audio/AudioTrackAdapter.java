/*
 * Binds a list of Track objects to rows that show a title, an artist-and-duration line, a
 * play/stop preview button and a use button. All previews share one static MediaPlayer and one
 * static playingPosition, the row being previewed or -1 for none; the picker fragment also reads,
 * pauses and releases them. A play tap goes to PlayButtonListener, which either pauses the player
 * or swaps in a new one for the tapped track; the prepared and completion listeners then start
 * playback and clear playingPosition when a track ends. Each change ends with
 * notifyDataSetChanged, so that every row rebinds its icon from playingPosition.
 */
package com.quavarel.custom.editor.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.glitchphoto.videditor.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AudioTrackRepository.Track}.
 */
public class AudioTrackAdapter extends RecyclerView.Adapter<AudioTrackAdapter.TrackViewHolder> {
    /**
     * Static, so one player outlives and spans every adapter instance; any code may find it
     * released by the fragment's onDestroy or replaced by a newer adapter.
     */
    public static MediaPlayer player = null;
    /**
     * Adapter position of the row being previewed, or -1 for none; onBindViewHolder shows ic_stop
     * only on that row.
     */
    public static int playingPosition = -1;
    /**
     * Taken from the parent in onCreateViewHolder and used by PlayButtonListener for
     * MediaPlayer.create and drawables, so it is null until the first row is created.
     */
    Context context;
    /**
     * The list passed in, kept as is, so changes the repository makes to it show up on the next
     * notify.
     */
    private final List<AudioTrackRepository.Track> tracks;
    private final AudioPickerFragment.AudioPickerListener listener;


    public AudioTrackAdapter(List<AudioTrackRepository.Track> items, AudioPickerFragment.AudioPickerListener listener) {
        tracks = items;
        this.listener = listener;
        // Every new adapter releases and replaces the shared player. Because player is then
        // non-null, the first play tap takes the last branch of PlayButtonListener.
        if (player != null)
            player.release();
        player = new MediaPlayer();
        notifyDataSetChanged();
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TrackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.glitch_mixfragment_audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TrackViewHolder holder, final int position) {
        // The icon is chosen from playingPosition on every bind, so an icon set directly on a
        // holder elsewhere only lasts until the next rebind.
        if (playingPosition == position)
            holder.playButton.setBackgroundResource(R.drawable.ic_stop);
        else
            holder.playButton.setBackgroundResource(R.drawable.ic_play_audio);
        holder.track = tracks.get(position);
        holder.titleView.setText(tracks.get(position).title);
        holder.artistView.setText(tracks.get(position).artist +" "+tracks.get(position).durationLabel);
        // Use stops the preview, clears the playing row and hands the chosen track to the host.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null)
                    player.pause();

                playingPosition = -1;
                listener.onTrackSelected(holder.track);
                Log.d("TestMusicTest", "" + holder.track);
                notifyDataSetChanged();
            }
        });
        // Rows whose source is "library" are labelled download, and every other row is labelled
        // use.
        holder.useButton.setText(tracks.get(position).source.equals("library") ? "download" : "use");
        // Each bind makes a new listener for the holder and position being bound now.
        holder.playButton.setOnClickListener(new PlayButtonListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        public final View rowView;
        public AudioTrackRepository.Track track;
        public final TextView titleView;
        public final TextView artistView;
        public final ImageButton playButton;
        public final Button useButton;

        public TrackViewHolder(View view) {
            super(view);
            rowView = view;
            titleView = (TextView) view.findViewById(R.id.titleText);
            artistView = (TextView) view.findViewById(R.id.artistText);
            playButton = (ImageButton) view.findViewById(R.id.imagePlayButton);
            useButton = (Button) view.findViewById(R.id.useButton);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + artistView.getText() + "'";
        }
    }

    /**
     * Handles a play tap in three cases: there is no player yet, this row's track is playing
     * (pause it), or there is any other state (release and replace the player). When a player is
     * created it starts only when it is prepared, through the nested listeners.
     */
    static class PlayButtonListener implements View.OnClickListener {
        final AudioTrackAdapter adapter;
        final TrackViewHolder holder;
        final int position;

        PlayButtonListener(AudioTrackAdapter adapter, TrackViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // player is null here only after an earlier MediaPlayer.create returned null, because
            // the constructor always assigns one.
            if (player == null) {
                // The key holds a file path or a content URI string, depending on where the track
                // was loaded from. create returns null for a file it cannot play.
                player = MediaPlayer.create(adapter.context, Uri.parse(holder.track.key));

                playingPosition = position;
                holder.playButton.setBackground(adapter.context.getDrawable(R.drawable.ic_play_audio));

                if (player != null)
                    player.setOnPreparedListener(new PlayPreparedListener(this));
            } else if (player.isPlaying() & playingPosition == position) {
                if (player != null) {
                    playingPosition = -1;
                    player.pause();
                    holder.playButton.setBackground(adapter.context.getDrawable(R.drawable.ic_stop));
                }
            } else {
                // Tapping any other row releases the current player and replaces it with one for
                // this track. Playback begins once it is prepared.
                if (player != null) {
                    player.release();
                    player = MediaPlayer.create(adapter.context, Uri.parse(holder.track.key));
                    if (player != null)
                        player.setOnPreparedListener(new SwitchPreparedListener(this));
                    playingPosition = position;
                    holder.playButton.setBackground(adapter.context.getDrawable(R.drawable.ic_play_audio));
                }

            }
            // The rebind after every branch resets all row icons from playingPosition, whatever
            // the branch set directly.
            adapter.notifyDataSetChanged();
        }

        /**
         * Starts the newly prepared player and attaches a listener that clears the playing row
         * when the track ends.
         */
        static class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
            final PlayButtonListener parent;

            PlayPreparedListener(PlayButtonListener parent) {
                this.parent = parent;
            }

            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
                player.setOnCompletionListener(new PlayCompletionListener(this));
            }

            static class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
                final PlayPreparedListener parent;

                PlayCompletionListener(PlayPreparedListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the track ends, playingPosition returns to -1 and the rebind shows the
                    // play icon on every row.
                    parent.parent.holder.playButton.setBackground(parent.parent.adapter.context.getDrawable(R.drawable.ic_play_audio));
                    playingPosition = -1;
                    parent.parent.adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Works like PlayPreparedListener, for players created when switching from one row to
         * another.
         */
        static class SwitchPreparedListener implements MediaPlayer.OnPreparedListener {
            final PlayButtonListener parent;

            SwitchPreparedListener(PlayButtonListener parent) {
                this.parent = parent;
            }

            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
                player.setOnCompletionListener(new SwitchCompletionListener(this));
            }

            static class SwitchCompletionListener implements MediaPlayer.OnCompletionListener {
                final SwitchPreparedListener parent;

                SwitchCompletionListener(SwitchPreparedListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The same end-of-track handling as PlayCompletionListener: clear the playing
                    // row and rebind.
                    parent.parent.holder.playButton.setBackground(parent.parent.adapter.context.getDrawable(R.drawable.ic_play_audio));
                    playingPosition = -1;
                    parent.parent.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
