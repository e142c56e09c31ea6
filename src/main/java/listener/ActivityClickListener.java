package listener;

import android.app.Activity;
import android.view.View;

// The back button of the classification story (kind 5), jigsaw (kind 7) and story chapter (kind 9)
// screens, and the close button of AdditionalInformationActivity (kind 4).
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
