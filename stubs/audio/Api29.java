// Stand-in for ExoPlayer's package-private AudioAttributes.Api29: the API 29 setter of the platform builder.
package audio;

import android.media.AudioAttributes;

public final class Api29 {
    public static void applyAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
