package ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.callback.SplashAwareActivity;
import app.versioning.DelegateHolder;

/**
 * Mode 0 and 1: the answer of the UMP consent request, which ConsentManager reports once. Mode 2
 * and 3: the splash interstitial of a SplashAwareActivity was shown, or closed (or not shown),
 * after which the pending splash dialog runs.
 */
public final class ConsentResultListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, VoidAction {
    public final SplashAwareActivity activity;
    public final int mode;

    public ConsentResultListener(SplashAwareActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentManager.reportError(activity, "");
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager.reportError(activity, formError.getMessage());
    }

    @Override
    public void invoke() {
        if (mode == 2) {
            // A shown splash ad stands in for the back ad of this screen.
            activity.splashPending = true;
            return;
        }
        DelegateHolder dialog = activity.splashDialog;
        if (dialog != null) {
            dialog.refresh();
            activity.splashDialog = null;
        }
    }
}
