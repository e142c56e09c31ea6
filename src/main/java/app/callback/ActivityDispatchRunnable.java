package app.callback;

import android.view.View;

import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.chat.db.ChatMessage;

/**
 * A chat screen's step on its UI thread. Kind 1: the guide's reply ends the typing state and shows
 * in the chat it belongs to.
 */
public final class ActivityDispatchRunnable implements Runnable {
    public final ChatActivity activity;
    public final ChatMessage message;
    public final int kind;

    public ActivityDispatchRunnable(ChatActivity activity, ChatMessage message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.animState.statusView.setVisibility(View.GONE);
        if (message.chatId == activity.sessionId) {
            activity.showMessage(message);
        }
    }
}
