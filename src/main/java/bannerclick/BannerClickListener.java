package bannerclick;

import android.app.Activity;

// Told when a banner is clicked, with the network that served it and the banner's own network name.
public interface BannerClickListener {
    void onClick(Activity activity, String mediationName, String networkName);
}
