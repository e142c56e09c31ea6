// Stand-in for the AppsFlyer ad revenue module: started once, nothing else is used.
package com.appsflyer.adrevenue;

import android.app.Application;

public class AppsFlyerAdRevenue {
    public static AppsFlyerAdRevenue instance;

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
