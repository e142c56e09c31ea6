package chatflow;

import com.code.bibleproject.activity.ChatActivity;

/**
 * A guide reply being made for one chat of a chat screen; state is 3 once the reply is saved.
 */
public final class ChatReplyTask {
    public long chatId;
    public ChatActivity activity;
    public int state;
}
