package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JcPlayer's player view (library not served): a small replacement that plays a
 * JcAudio's URL through android.media.MediaPlayer. One player serves the whole app, so every
 * JcPlayerView sees and controls what is playing. The view shows the current title; a tap pauses
 * or resumes it.
 */
public class JcPlayerView extends TextView {
    private static final String CHANNEL = "jcplayer";
    private static MediaPlayer player;
    private static JcAudio current;
    private final List<JcAudio> playlist = new ArrayList<>();

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (current != null) setText(current.getTitle());
        setOnClickListener(v -> {
            if (isPlaying()) pause();
            else if (player != null) player.start();
        });
    }

    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist.clear();
        this.playlist.addAll(playlist);
    }

    public void playAudio(JcAudio audio) {
        if (player != null) player.release();
        player = new MediaPlayer();
        current = audio;
        setText(audio.getTitle());
        try {
            player.setDataSource(audio.getPath());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w("JcPlayerView", "cannot play " + audio.getPath(), e);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    /** Shows the current title in a notification with the given small icon. */
    public void createNotification(int iconResource) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(iconResource)
                .setContentTitle(current == null ? "" : current.getTitle())
                .build());
    }
}
