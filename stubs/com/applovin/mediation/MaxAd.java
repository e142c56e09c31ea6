// Stand-in for AppLovin MAX: a loaded ad; the stand-ins fill it with fixed values.
package com.applovin.mediation;

public class MaxAd {
    public final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return "";
    }

    public double getRevenue() {
        return 0;
    }

    public String getRevenuePrecision() {
        return "undefined";
    }
}
