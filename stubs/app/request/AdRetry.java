// Stand-in for a Play Billing client retry: the client and the listener that gets the final result.
package app.request;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.ResultListener;

import com.google.android.gms.internal.play_billing.zzco;

public class AdRetry {
    public BillingConnection client;
    public ResultListener listener;

    public void deliver(BillingResponse result) {
        listener.onResult(result, zzco.zzl());
    }
}
