package chat;

import android.view.View;

import com.code.bibleproject.activity.ChatActivity;

// The chat screen and its "typing" line, shown while the guide's answer is on its way, with the
// option views that fade and swap once an option is picked.
public final class ChatAnimState {
    public final ChatActivity activity;
    public final View statusView;
    public View highlightView, secondText, iconView, firstRow, secondRow, labelText;

    public ChatAnimState(ChatActivity activity, View statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }
}
