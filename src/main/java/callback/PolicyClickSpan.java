/*
 * A clickable text span that starts one of two screens from the activity it holds. The kind chosen
 * when it is built fixes which one.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.code.bibleproject.activity.PolicyActivity;
import com.code.bibleproject.activity.TermsServiceActivity;

// The splash policy prompt's links: kind 0 opens the privacy policy, 1 the terms of service.
public final class PolicyClickSpan extends ClickableSpan {
    public final Activity activity;
    public final int kind;

    public PolicyClickSpan(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        // Any kind other than 0 opens the terms screen, so kind 1 and any other value both go to
        // TermsServiceActivity.
        activity.startActivity(new Intent(activity, kind == 0 ? PolicyActivity.class : TermsServiceActivity.class));
    }
}
