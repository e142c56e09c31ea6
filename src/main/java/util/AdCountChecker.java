package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import prefs.Prefs;

// Network state and the stored attribution values (att_*, beside k_att_suc in f_r_a_p_a_p).
public final class AdCountChecker {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getString(Context context, String key) {
        return Prefs.get(context, "f_r_a_p_a_p", key, "");
    }
}
