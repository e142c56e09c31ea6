// Stand-in for androidx ActivityRecreator's reflective ActivityThread.performStopActivity methods.
// They are not looked up here, so a stop through them fails and is logged.
package recreate;

import java.lang.reflect.Method;

public final class StopActivityInvoker {
    public static Method performStopWithReason;
    public static Method performStop;
}
