package sound;

import android.media.SoundPool;

// The app's sound pool, built at start; SoundPlayer plays short sounds through it.
public final class SoundHolder {
    public static SoundPool soundPool;
}
