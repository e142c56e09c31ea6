// Stand-in for Firebase analytics' event filters: origins, events and parameters that are not logged.
package app.analyticsfilter;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsFilters {
    public static final Set<String> blockedOrigins = new HashSet<>();
    public static final Set<String> blockedEvents = new HashSet<>();
    public static final Set<String> blockedParams = new HashSet<>();
}
