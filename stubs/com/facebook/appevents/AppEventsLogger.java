// Stand-in for Facebook app events: logged events are kept in memory and logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("AppEventsLogger", name + " " + params);
    }
}
