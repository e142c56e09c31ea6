// Stand-in for Facebook app events' logger implementation (shrunk name): events are kept in memory and logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class l_2 {
    public l_2(Context context, String applicationId) {
    }

    // Logs an implicit (SDK-made) event.
    public void g(Bundle params, String name) {
        new AppEventsLogger().logEvent(name, params);
    }

    // Logs an event that suggested events found.
    public void d(Bundle params, String name) {
        g(params, name);
    }
}
