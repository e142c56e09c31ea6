package chat;

import android.view.View;

import com.code.bibleproject.activity.ChatActivity;

// The chat screen and its "typing" line, shown while the guide's answer is on its way.
public final class ChatAnimState {
    public final ChatActivity activity;
    public final View statusView;

    public ChatAnimState(ChatActivity activity, View statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }
}
