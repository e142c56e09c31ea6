// Stand-in for the Facebook SDK's view indexer: its indexing timer and the digest of the last tree
// sent; a request has no server here, so it is logged and its digest kept.
package suggestedevents;

import android.os.Bundle;
import android.util.Log;

import java.util.Timer;

public final class SuggestedEventsManager {
    public static final String TAG = "SuggestedEventsManager";
    public Timer indexingTimer;
    public String previousDigest;

    public void processRequest(Bundle request, String digest) {
        Log.i(TAG, "app indexing request " + request);
        previousDigest = digest;
    }
}
