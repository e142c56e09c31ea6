// Stand-in for WindowInsetsAnimationCompat's pre-API-30 dispatch of onPrepare down a view tree. The
// app registers no insets animation callbacks, so there is nobody to tell.
package viewsupport;

import android.view.View;

public final class InsetsAnimationDispatcher {
    public static void dispatchPrepare(View view) {
    }
}
