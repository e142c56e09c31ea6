package com.facebook.appevents;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import prefs.Prefs;

// App logic under a library name: status bar and screen sizes, and the quiz coin and prop
// balances (file fn_prop, also written by ModelProp and the props panel); firebaseAnalytics is library state kept here.
public final class AppUtil {
    // The Firebase Analytics instance SdkInitializer fetches once.
    public static Object firebaseAnalytics;

    // Colours the status bar; lightStatusBar asks for dark icons.
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // Moves a view's content below the status bar.
    public static void padBelowStatusBar(View view, Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    // The least height of a view that takes taps, Material's 48dp touch target, in pixels.
    public static int minTouchHeight(Context context) {
        return Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    public static int coinCount(Context context) {
        return Prefs.get(context, "fn_prop", "kn_pp_cn", 0);
    }

    // Add-time props.
    public static int addTimeCount(Context context) {
        return Prefs.get(context, "fn_prop", "kn_pp_at", 2);
    }

    // Eraser props.
    public static int eraserCount(Context context) {
        return Prefs.get(context, "fn_prop", "kn_pp_es", 2);
    }
}
