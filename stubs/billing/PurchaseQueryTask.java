// Stand-in for Play Billing's purchase query task: hands the client's purchases to the listener on the
// client's main-thread handler.
package billing;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PurchaseQueryTask implements Callable<Void> {
    public final BillingConnection client;
    public final ResultListener listener;

    public PurchaseQueryTask(BillingConnection client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<Purchase> found = new ArrayList<>(BillingConnection.purchases);
        client.timeoutHandler().post(() -> listener.onResult(BillingResponses.ok, found));
        return null;
    }
}
