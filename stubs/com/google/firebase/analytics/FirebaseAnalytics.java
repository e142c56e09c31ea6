// Stand-in for Firebase Analytics: logged events are kept in memory and logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public final List<String> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
