// Stand-in for the AppLovin SDK: its settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
