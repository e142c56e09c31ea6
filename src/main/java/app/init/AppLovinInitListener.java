package app.init;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

// AppLovin has started: its ads may load.
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        SdkInitializer.applovinReady = true;
    }
}
