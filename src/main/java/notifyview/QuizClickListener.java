package notifyview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// A tap on the floating quiz reminder: closes the window and opens the quiz (answer 1 or 2 when
// kind says so; the intent carries it).
public final class QuizClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;
    public final View root;
    public final int kind;

    public QuizClickListener(Context context, Intent intent, View root, int kind) {
        this.context = context;
        this.intent = intent;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NotifyCloseListener.remove(context, root);
        context.startActivity(intent);
    }
}
