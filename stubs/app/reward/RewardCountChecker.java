// Stand-in for the Pangle mediation adapter's error factory.
package app.reward;

import com.google.android.gms.ads.AdError;

public final class RewardCountChecker {
    public static AdError createAdError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.pangle");
    }
}
