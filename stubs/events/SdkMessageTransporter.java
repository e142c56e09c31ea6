// Stand-in for the Facebook SDK's conversions-API event transporter: the events waiting to go out,
// the response codes that drop them or send them again, and the retries so far.
package events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SdkMessageTransporter {
    public static final Set<Integer> ignoredCodes = new HashSet<>(Arrays.asList(200, 202));
    public static final Set<Integer> retryCodes = new HashSet<>(Arrays.asList(429, 503, 504));
    public static int retryCount;
    static final List<Object> pending = new ArrayList<>();

    public static List<Object> pendingEvents() {
        return pending;
    }
}
