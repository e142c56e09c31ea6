// Stand-in for Google data-transport's runtime: its uploader has no backend here and only logs.
package runtime;

import android.util.Log;

public final class TransportRuntime {
    static final TransportRuntime instance = new TransportRuntime();
    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        return instance;
    }

    public static final class Uploader {
        public void upload(TransportContext context, int attemptNumber) {
            Log.i("TransportRuntime", "upload to " + context.backendName + ", attempt " + attemptNumber);
        }
    }
}
