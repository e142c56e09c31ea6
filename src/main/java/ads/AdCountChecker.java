package ads;

import android.content.Context;

import prefs.Prefs;

// The privacy-agreement gate: nothing that collects data starts, and no shortcut skips the
// splash with its policy prompt, until the user has tapped Agree (f_r_a_p_a_p/k_a_p_a_p).
public final class AdCountChecker {

    public static boolean hasAgreed(Context context) {
        return Prefs.get(context, "f_r_a_p_a_p", "k_a_p_a_p", Boolean.FALSE);
    }

    public static boolean isAllowed(Context context) {
        return hasAgreed(context);
    }

    public static boolean isEligible(Context context) {
        return hasAgreed(context);
    }

    public static boolean canSkipSplash(Context context) {
        return hasAgreed(context);
    }

    public static boolean canOpenDirectly(Context context) {
        return hasAgreed(context);
    }
}
