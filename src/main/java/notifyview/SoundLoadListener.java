/*
 * Plays one pooled sound as soon as SoundPool reports that it has loaded.
 */
package notifyview;

import android.media.SoundPool;

// Plays the reminder sound once it has loaded.
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int soundId;

    public SoundLoadListener(int soundId) {
        this.soundId = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Status 0 is a successful load; the id check ignores completions for other samples in the
        // same pool.
        if (status == 0 && sampleId == soundId) {
            // Full volume on both sides, priority 1, no loop, normal rate.
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
