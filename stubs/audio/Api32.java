// Stand-in for ExoPlayer's package-private AudioAttributes.Api32: the API 32 setter of the platform builder.
package audio;

import android.media.AudioAttributes;

public final class Api32 {
    public static void applySpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
