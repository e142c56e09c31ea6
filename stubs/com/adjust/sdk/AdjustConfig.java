// Stand-in for the Adjust attribution SDK: its start configuration.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public final String appToken;
    public final String environment;
    public LogLevel logLevel;
    public OnAttributionChangedListener attributionListener;

    /**
     * Ignores allowSuppressLogLevel; Adjust honors SUPRESS only when it is true.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }
}
