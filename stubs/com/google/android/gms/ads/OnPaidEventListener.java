// Stand-in for Google Mobile Ads: paid (revenue) events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
