// Stand-in for Play Billing's client builder (BillingClient.Builder) under the shrunk name the code uses:
// a is the purchases-updated listener, c the other listener the app sets, a() builds the client.
package androidx.emoji2.text;

import android.content.Context;

import billing.BillingConnection;
import billing.ResultListener;

public class d_2 {
    public final Context context;
    public ResultListener a;
    public Object c;

    public d_2(Context context) {
        this.context = context;
    }

    public BillingConnection a() {
        return new BillingConnection(context, a);
    }
}
