/*
 * Keeps one shared player, made lazily by getInstance, that fetches a chapter's mp3 into
 * filesDir/audio on a background thread when needed and plays it with a MediaPlayer, publishing
 * its steps through the static state and the single OnChange callback. setDataSource decides
 * whether a chapter can play now or must wait for its OnDownload callback; playAsync then replaces
 * any earlier MediaPlayer and starts the current file once prepared. pause, continuePlay and
 * loopPlay act on that one player, and clearAll releases it, marks the player closed and drops the
 * callback.
 */
package com.code.bibleproject.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.code.bibleproject.app.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import analytics.AnalyticsLogger;

/**
 * Plays the recording of a chapter, fetched once from ModelAudio's address into the files
 * directory. States: 1001 open, 1002 loading, 1003 error, 1004 playing, 1005 paused, 1006 closed
 * (a pending start is dropped), 1007 finished.
 */
public class AudioPlayer {
    public interface OnChange {
        void onChanged();
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnDownload {
        void onDownloadFail();

        void onDownloadSuccess();
    }

    /**
     * Made on first getInstance; the static open and state are shared by every caller.
     */
    public static AudioPlayer instance;
    public static boolean open;
    public static int state = 1001;

    /**
     * Download results are posted here so their callbacks and setState run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public MediaPlayer.OnCompletionListener completeListener;
    public OnChange changeCallback;
    public Object playStatus;
    public File file;
    public OnDownload pendingDownload;
    /**
     * The file the latest setDataSource asked for; a finished download whose target differs is
     * ignored.
     */
    private File downloadTarget;
    /**
     * Paths being fetched right now, synchronized because worker threads remove from it; a path
     * already here is not fetched a second time.
     */
    private static final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public static boolean isOpen() {
        return open;
    }

    public static int getState() {
        return state;
    }

    // The reading tab's audio sheet opens the player for the current chapter.
    public final void openPlayer() {
        // Resets state without calling changeCallback.
        open = true;
        state = 1001;
    }

    // A fetch still running is left to finish without telling its callback.
    public final void stopDownload() {
        pendingDownload = null;
    }

    public final void setState(int newState) {
        state = newState;
        if (changeCallback != null) {
            changeCallback.onChanged();
        }
    }

    /**
     * Returns 1 when the chapter's file is here, 0 when it is being fetched (the callback tells
     * the end), -1 when there is no address to fetch it from.
     */
    public final int setDataSource(int sourceId, int book, int chapter, OnDownload callback) {
        open = true;
        ModelAudio.ConfAudio audio = ModelAudio.audioData;
        if (audio == null) {
            return -1;
        }
        // Files are named by book and chapter under filesDir/audio, so a chapter already saved is
        // played from disk without fetching.
        file = new File(MainApplication.instance.getFilesDir(), "audio/" + book + "_" + chapter + ".mp3");
        if (file.exists()) {
            return 1;
        }
        setState(1002);
        pendingDownload = callback;
        File target = file;
        downloadTarget = target;
        // Another call is already fetching this path; its thread will answer whichever callback is
        // pending for the same target.
        if (!downloading.add(target.getPath())) {
            return 0;
        }
        String url = String.format(Locale.ROOT, audio.urlFormat, book, chapter);
        new Thread(() -> {
            boolean ok = download(url, target);
            downloading.remove(target.getPath());
            handler.post(() -> {
                OnDownload current = pendingDownload;
                // Ignored when stopDownload cleared the callback or a later call moved to another
                // chapter. Example: ask for chapter 2, then chapter 3; when 2 finishes
                // downloadTarget is 3, so nothing is told, though the file for 2 is kept.
                if (current == null || !target.equals(downloadTarget)) {
                    return;
                }
                if (ok) {
                    current.onDownloadSuccess();
                } else {
                    setState(1003);
                    current.onDownloadFail();
                }
            });
        }).start();
        return 0;
    }

    public static boolean download(String url, File target) {
        // Bytes go to a .part file and are renamed only when complete, so an interrupted fetch
        // never leaves a file that setDataSource would take as ready.
        File part = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(AnalyticsLogger.resolve(url)).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            // Any failure, network or file, removes the partial file and reports false.
            part.delete();
            return false;
        }
    }

    public final void playAsync(OnStartListener listener, int book, int chapter, int sourceId) {
        file = new File(MainApplication.instance.getFilesDir(), "audio/" + book + "_" + chapter + ".mp3");
        playAsync(listener);
    }

    /**
     * Prepares the current file and starts it; the listener runs once it plays.
     */
    public final void playAsync(OnStartListener listener) {
        // Releases the earlier MediaPlayer first, so this object holds at most one.
        release();
        open = true;
        setState(1002);
        player = new MediaPlayer();
        // completeListener may still be null here; setOnCompleteListener also updates a player
        // that already exists.
        player.setOnCompletionListener(completeListener);
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            setState(1003);
            return true;
        });
        player.setOnPreparedListener(mp -> {
            // A clearAll during preparation sets 1006, and the prepared player is then not
            // started.
            if (state == 1006) {
                return;
            }
            mp.start();
            setState(1004);
            listener.onStart();
        });
        try {
            player.setDataSource(file.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            setState(1003);
        }
    }

    public final void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // The state becomes paused even when nothing was playing.
        setState(1005);
    }

    public final void continuePlay() {
        if (player != null) {
            player.start();
            setState(1004);
        }
    }

    public final void loopPlay() {
        if (player != null) {
            player.seekTo(0);
            player.start();
            setState(1004);
        }
    }

    public final int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public final void setOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        completeListener = mp -> {
            // The state is set to finished before the caller's listener runs, so the listener sees
            // 1007.
            setState(1007);
            listener.onCompletion(mp);
        };
        if (player != null) {
            player.setOnCompletionListener(completeListener);
        }
    }

    public final void setOnChangedCallBack(OnChange callback) {
        changeCallback = callback;
    }

    public final void setPlayStatus(Object source) {
        playStatus = source;
    }

    public final void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public final void clearAll() {
        release();
        open = false;
        // Set directly, and the callback dropped, so no listener hears of the close.
        state = 1006;
        changeCallback = null;
    }
}
