// Stand-in for the IronSource SDK's thread manager: b runs a task on the main thread, then
// releases the latch.
package com.ironsource.environment.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    public static void b(Runnable task, CountDownLatch latch) {
        new Handler(Looper.getMainLooper()).post(() -> {
            task.run();
            latch.countDown();
        });
    }
}
