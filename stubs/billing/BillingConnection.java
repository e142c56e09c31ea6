// Stand-in for Play Billing's client (BillingClientImpl). It connects at once and answers unpaid: the
// asked products at a default price, and no purchases unless a test records one. Results come on the
// main thread.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adapters.CallbackAdapter;

import com.google.android.gms.internal.play_billing.zze;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingConnection {
    // What the store reports as bought; only a test's own recordPurchase call adds to it.
    public static final List<Purchase> purchases = new ArrayList<>();

    public final Context context;
    public final ResultListener purchasesListener;
    public boolean ready;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BillingConnection(Context context, ResultListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public static void recordPurchase(String productId) {
        purchases.add(new Purchase(productId, 1));
    }

    public void connect(CallbackAdapter listener) {
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(BillingResponses.ok));
    }

    public boolean isReady() {
        return ready;
    }

    public void logFailure(int reason, int operation, BillingResponse result) {
        zze.zzl("BillingClient", "failure " + reason + " in operation " + operation + ": " + result.code + " " + result.message);
    }

    public Handler timeoutHandler() {
        return handler;
    }

    public ExecutorService callbackExecutor() {
        return executor;
    }

    public BillingResponse currentError() {
        return ready ? BillingResponses.internalError : BillingResponses.notReady;
    }

    // Runs task on executor; a task still running after the timeout is cancelled and onTimeout runs.
    // Null when the task can't start.
    public static Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // The purchase flow: the user always cancels (code 1), so nothing is bought.
    public BillingResponse launchBillingFlow(Activity activity, String productId) {
        if (!ready) {
            return BillingResponses.notReady;
        }
        handler.post(() -> purchasesListener.onResult(new BillingResponse(1, "User canceled."), null));
        return BillingResponses.ok;
    }

    public void queryProductDetails(String type, List<String> productIds, ResultListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (String id : productIds) {
            details.add(new ProductDetails(id, type, "$0.99"));
        }
        handler.post(() -> listener.onResult(ready ? BillingResponses.ok : BillingResponses.notReady, details));
    }
}
