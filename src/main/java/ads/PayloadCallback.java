package ads;

import android.app.Activity;

// Optional callbacks of an ad slot; an implementer overrides the events it wants. dispatch is the
// click under the name the banner relay uses.
public interface PayloadCallback {
    default void onLoaded(String network) {
    }

    default void onShown(Activity activity, String network, String placement) {
    }

    default void onClicked(Activity activity, String network, String placement) {
    }

    default void onClosed(String network) {
    }

    default void dispatch(Activity activity, String network, String placement) {
        onClicked(activity, network, placement);
    }
}
