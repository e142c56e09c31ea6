/*
 * Forwards delayed main-thread work to ConfigProvider.postDelayed, passing the delay and its time
 * unit through unchanged.
 */
package app.dispatch;

import java.util.concurrent.TimeUnit;

import config.ConfigProvider;

// Posts work to the main thread.
public final class Dispatcher {
    /**
     * A shared instance; the class holds no state.
     */
    public static final Dispatcher main = new Dispatcher();

    public final void postDelayed(Runnable task, long delay, TimeUnit unit) {
        ConfigProvider.postDelayed(null, task, delay, unit);
    }
}
