package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.action.ActionHandler;
import review.ReviewHelper;

/**
 * Kind 24 keeps the review info of a finished review request; kind 23 runs the rate page's next
 * step once the review flow is over.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public ReviewCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (kind == 24) {
            if (task.isSuccessful()) {
                ((ReviewHelper) target).reviewInfo = (ReviewInfo) task.getResult();
            }
            return;
        }
        ((ActionHandler) target).invoke();
    }
}
