package app.init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Google Mobile Ads has started (rotation on, DispatchRunnable2 9): its ads may load.
public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        SdkInitializer.applovinReady = true;
    }
}
