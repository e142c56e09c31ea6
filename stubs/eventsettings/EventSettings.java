// Stand-in for the Facebook SDK's app-events settings: events flush on their own.
package eventsettings;

import com.facebook.appevents.k_2;

public final class EventSettings {
    public static k_2 getFlushBehavior() {
        return k_2.AUTO;
    }
}
