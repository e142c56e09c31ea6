// Stand-in for the AppLovin SDK: the start configuration (SDK key and mediation provider).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkInitializationConfiguration {
    public String sdkKey;
    public String mediationProvider;

    public static Builder builder(String sdkKey, Context context) {
        Builder builder = new Builder();
        builder.configuration.sdkKey = sdkKey;
        return builder;
    }

    public static class Builder {
        final AppLovinSdkInitializationConfiguration configuration = new AppLovinSdkInitializationConfiguration();

        public Builder setMediationProvider(String provider) {
            configuration.mediationProvider = provider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return configuration;
        }
    }
}
