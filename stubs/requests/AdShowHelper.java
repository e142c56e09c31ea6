// Stand-in for the Facebook SDK helper that builds the app-indexing request (the parameters that
// carry a view-hierarchy tree).
package requests;

import android.os.Bundle;

public final class AdShowHelper {
    public static Bundle buildRequest(String tree, Object accessToken, String appId) {
        Bundle parameters = new Bundle();
        parameters.putString("tree", tree);
        parameters.putString("app_id", appId);
        parameters.putString("platform", "android");
        parameters.putString("request_type", "app_indexing");
        return parameters;
    }
}
