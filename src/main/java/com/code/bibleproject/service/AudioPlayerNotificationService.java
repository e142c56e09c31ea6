/*
 * The notification's button sends a play_pause intent back to this service through a
 * PendingIntent. onStartCommand toggles the shared AudioPlayer, calls playPauseCallback so the
 * bound screen can update, and then reposts the notification so the button shows the new state.
 * updateTrack changes the title and reposts it. A null callback is skipped.
 */
package com.code.bibleproject.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.code.bibleproject.audio.AudioPlayer;

import app.audio.AudioBinder;

/**
 * Keeps chapter playback going in the foreground with a notification of the track and a
 * play/pause button; the reading tab binds to it and is told through the callbacks.
 */
public class AudioPlayerNotificationService extends Service {
    public AudioPlayer.OnStartListener playPauseCallback;
    public AudioPlayer.OnStartListener nextCallback;
    public AudioPlayer.OnStartListener previousCallback;
    public String track = "";

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "play_pause".equals(intent.getAction())) {
            // Any state other than 1004 resumes playback, the same state test notification() uses
            // to pick its button.
            if (AudioPlayer.getState() == 1004) {
                AudioPlayer.getInstance().pause();
            } else {
                AudioPlayer.getInstance().continuePlay();
            }
            if (playPauseCallback != null) {
                playPauseCallback.onStart();
            }
        }
        // This runs on every start, including the first, so the service enters the foreground in
        // time; id 1 makes each call replace the same notification.
        startForeground(1, notification());
        // Not sticky: if the system kills the service, it is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    public final void updateTrack(int chapter, String bookName) {
        // For example, bookName "Genesis" and chapter 3 give the title "Genesis 3".
        track = bookName + " " + chapter;
        startForeground(1, notification());
    }

    public final Notification notification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel that already exists changes nothing, so this runs on every post.
            manager.createNotificationChannel(new NotificationChannel("audio", "Audio", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "audio");
        } else {
            builder = new Notification.Builder(this);
        }
        // Request code 0 and the same intent yield the same PendingIntent each time;
        // FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent playPause = PendingIntent.getService(this, 0,
                new Intent(this, AudioPlayerNotificationService.class).setAction("play_pause"), PendingIntent.FLAG_IMMUTABLE);
        boolean playing = AudioPlayer.getState() == 1004;
        return builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(track)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play", playPause)
                .build();
    }
}
