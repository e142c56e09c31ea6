// Stand-in for Google Mobile Ads: an ad request with its agent, ad string and network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Google Mobile Ads, this stub exposes the agent, ad string and extras as public fields and
 * offers no getters.
 */
public class AdRequest {
    public final String requestAgent;
    public final String adString;
    public final Map<Class, Bundle> networkExtras;

    AdRequest(Builder builder) {
        requestAgent = builder.requestAgent;
        adString = builder.adString;
        networkExtras = builder.networkExtras;
    }

    public static class Builder {
        String requestAgent;
        String adString;
        final Map<Class, Bundle> networkExtras = new HashMap<>();

        public Builder setRequestAgent(String agent) {
            requestAgent = agent;
            return this;
        }

        public Builder setAdString(String value) {
            adString = value;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
