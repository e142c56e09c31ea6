package app.events;

import java.util.HashMap;
import java.util.HashSet;

// The Adjust event tokens by event name, and the core events among them, filled by SdkInitializer.
public final class EventTable {
    public static final HashMap<String, String> tokens = new HashMap<>();
    public static final HashSet<String> coreKeys = new HashSet<>();
}
