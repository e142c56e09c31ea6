package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.d_2;

import config.AdConfig;

public final class AdRequestFactory {
    /**
     * What the open screen is about (splash target, devotion date, prayer, verse, plan, story,
     * result page...). Each screen sets its own while it shows and clears it on exit; requests
     * carry the one that is set as their ad string.
     */
    public static String message, routerId, requestText, shareText, pendingMessage, title, cachedTitle, requestLabel, requestInfo;

    public AdConfig adConfig;

    // A request for an ad of kind (2 banner, 3 native, 4 interstitial, 5 rewarded).
    public static AdRequest create(int kind) {
        AdRequestFactory factory = new AdRequestFactory();
        factory.adConfig = new AdConfig();
        for (String text : new String[]{message, routerId, requestText, shareText, pendingMessage, title, cachedTitle, requestLabel, requestInfo}) {
            if (text != null) {
                return factory.createRequest(text);
            }
        }
        return factory.createBuilder().build();
    }

    // The response id of an ad, for its revenue report.
    public static String describe(ResponseInfo responseInfo) {
        return responseInfo == null ? "" : responseInfo.getResponseId();
    }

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
