package chatflow;

import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.chat.db.ChatMessage;
import com.google.gson.JsonObject;

import analytics.AnalyticsLogger;
import app.callback.DispatchRunnable;
import app.listener.OnSuccessListener;

/**
 * A guide reply being made for one chat of a chat screen; state is 3 once the reply is saved.
 */
public final class ChatReplyTask implements OnSuccessListener {
    public long chatId;
    public ChatActivity activity;
    public int state;

    public ChatReplyTask(long chatId, ChatActivity activity) {
        this.chatId = chatId;
        this.activity = activity;
    }

    // Asks the backend for the answer to the user's message; it comes back on the helper's thread.
    public final void send(String question) {
        JsonObject body = new JsonObject();
        body.addProperty("question", question);
        AnalyticsLogger.postRequest("https://api.service.example/req/chat", body, this);
    }

    @Override
    public void onSuccess(String data) {
        new DispatchRunnable(1, this, new ChatMessage(chatId, data, System.currentTimeMillis(), 6, false)).run();
    }
}
