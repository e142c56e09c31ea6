// Stand-in for the AppsFlyer SDK: logged events are kept in memory and logged; requests succeed
// after a main-looper post.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    static final AppsFlyerLib instance = new AppsFlyerLib();

    public final List<String> events = new ArrayList<>();
    public AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    /**
     * Ignored; AppsFlyer then collects TCF consent data.
     */
    public void enableTCFDataCollection(boolean enable) {
    }

    /**
     * Ignored; AppsFlyer stops collecting advertising ids when true.
     */
    public void setDisableAdvertisingIdentifiers(boolean disable) {
    }

    // No install id is made here.
    public String getAppsFlyerUID(Context context) {
        return "";
    }

    /**
     * Always succeeds; the conversion listener never fires.
     */
    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        events.add(name);
        Log.i("AppsFlyer", name + " " + values);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
