package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.d_2;

import config.AdConfig;

public final class AdRequestFactory {
    public AdConfig adConfig;

    /**
     * Builds one request whose ad string is the query, on top of the shared builder settings.
     */
    public final AdRequest createRequest(String query) {
        return createBuilder().setAdString(query).build();
    }

    /**
     * Needs adConfig set first, or this throws. Every builder gets the same request agent and
     * AdMobAdapter extras.
     */
    public final AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(adConfig.requestAgent)
                .addNetworkExtrasBundle(AdMobAdapter.class, d_2.d("query_info_type", "requester_type_5"));
    }
}
