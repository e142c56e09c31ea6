package T1;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.NotificationActivity;

// An answer on NotificationActivity's quiz page: opens the quiz with that answer (the intent
// carries it) and closes the page.
public final class NotifyIntentClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final Intent intent;
    public final int answer;

    public NotifyIntentClickListener(NotificationActivity activity, Intent intent, int answer) {
        this.activity = activity;
        this.intent = intent;
        this.answer = answer;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(intent);
        activity.finish();
    }
}
