// Stands in for the Mintegral mediation adapter's error factory.
package mediationhelpers;

import com.google.android.gms.ads.AdError;

public class PrayerHelper {

    public static AdError createError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.mintegral");
    }
}
