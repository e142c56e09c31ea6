// Stand-in for the Chartboost SDK: the COPPA (child-directed) flag.
package com.chartboost.sdk.privacy.model;

public class COPPA extends DataUseConsent {
    public COPPA(boolean childDirected) {
        this.consent = childDirected;
    }
}
