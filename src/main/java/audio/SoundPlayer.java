package audio;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.code.bibleproject.app.MainApplication;

import java.util.HashMap;

import sound.SoundHolder;

/**
 * Short sounds through the app's SoundPool (a sound plays once it has loaded), muted by the quiz's
 * sound switch, and the background music player the music switch pauses and resumes.
 */
public final class SoundPlayer {
    public static MediaPlayer bgmPlayer;
    public static boolean bgmPaused;
    public static boolean soundMuted;
    public static final HashMap<Integer, Integer> loaded = new HashMap<>();

    public static void playSound(int rawId) {
        SoundPool pool = SoundHolder.soundPool;
        if (soundMuted) {
            return;
        }
        Integer soundId = loaded.get(rawId);
        if (soundId != null) {
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
            return;
        }
        pool.setOnLoadCompleteListener((loadedPool, id, status) -> loadedPool.play(id, 1f, 1f, 1, 0, 1f));
        loaded.put(rawId, pool.load(MainApplication.instance, rawId, 1));
    }

    public static void play(int rawId) {
        playSound(rawId);
    }

    public static void release() {
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    public static void pauseBgm() {
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
            bgmPaused = true;
        }
    }
}
