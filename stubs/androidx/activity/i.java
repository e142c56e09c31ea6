// Stand-in for androidx ComponentActivity as its back-press fallback sees it (shrunk name):
// access$001 is the activity's own onBackPressed past the dispatcher, which finishes it.
package androidx.activity;

public class i extends ComponentActivity {
    public static void access$001(i activity) {
        activity.finishAfterTransition();
    }
}
