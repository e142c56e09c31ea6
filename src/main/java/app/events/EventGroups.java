package app.events;

import java.util.HashSet;

// The tracked event names, all of them and the core revenue ones, filled by SdkInitializer.
public final class EventGroups {
    public static final HashSet<String> allKeys = new HashSet<>();
    public static final HashSet<String> coreKeys = new HashSet<>();
}
