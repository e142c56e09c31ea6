// Stand-in for the Chartboost SDK: one privacy standard's consent value.
package com.chartboost.sdk.privacy.model;

public abstract class DataUseConsent {
    public Object consent;
}
