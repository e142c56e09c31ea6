/*
 * Runs one guide-chat session at a time: its id is stored under session in the chat_limit
 * preferences, its lines come from ChatData, and the messages list is the same object
 * MessageAdapter draws. A sent line must pass linesLeft, is counted in today's used, is saved and
 * shown, and goes to ChatReplyTask for the answer. With no lines left, a dialog offers to share
 * the transcript, whose return through onActivityResult calls resumeChat for a bonus, or to end
 * the chat. The daily counters live in the same preferences and prefs resets them when the day
 * changes.
 */
package com.code.bibleproject.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.chat.db.ChatData;
import com.code.bibleproject.chat.db.ChatMessage;
import com.code.bibleproject.chat.guide_msg.ModelGuideMsg;
import com.code.bibleproject.remote.PrefRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import app.callback.SplashAwareActivity;
import chat.ChatAnimState;
import chatflow.ChatReplyTask;
import greeting.GreetingStore;

/**
 * The guide chat. A session keeps going until endChat; each sent line counts against the day's
 * limit from remote config, and sharing the chat gives more lines.
 */
public class ChatActivity extends SplashAwareActivity implements View.OnClickListener {
    /**
     * Shared with MessageAdapter as the same list object, so every change here must be followed by
     * a notify call on messageAdapter.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public RecyclerView recyclerView;
    public EditText inputText;
    public ChatAnimState animState;
    public AlertDialog limitDialog;
    /**
     * Set from the clock in milliseconds when a session starts; 0 means no session, which makes
     * openSession create one.
     */
    public long sessionId;

    /**
     * Each entry point (start, openChat, guideMsgCount) launches the chat the same way with only
     * Key_Enter_From set, so onCreate reads the greeting index as -1 and adds no greeting.
     */
    public static void start(Context context, String enterFrom) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("Key_Enter_From", enterFrom));
    }

    public static void openChat(Context context, String enterFrom) {
        start(context, enterFrom);
    }

    public static void guideMsgCount(Context context, String enterFrom) {
        start(context, enterFrom);
    }

    /**
     * After a share: the day gets the shared lines and the chat goes on.
     */
    public static void resumeChat(ChatActivity activity) {
        // prefs runs the day rollover first, so a share just after midnight adds to the new day's
        // bonus and is not wiped by the reset. Example: bonus 2 and a share worth 3 leave bonus 5.
        SharedPreferences prefs = prefs(activity);
        prefs.edit().putInt("bonus", prefs.getInt("bonus", 0) + PrefRemoteConfig.getShareGiveChatCount(activity)).apply();
        if (activity.limitDialog != null) {
            activity.limitDialog.dismiss();
        }
    }

    /**
     * When the stored day is not today (yyyyMMdd), used and bonus go back to 0 and day becomes
     * today, while first_day is rewritten with its own value, or today if it was never set, so it
     * keeps the first day the chat was used. apply updates the in-memory values at once, so the
     * returned preferences already show the reset.
     */
    public static SharedPreferences prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("chat_limit", MODE_PRIVATE);
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        if (!today.equals(prefs.getString("day", ""))) {
            prefs.edit().putString("day", today).putInt("used", 0).putInt("bonus", 0)
                    .putString("first_day", prefs.getString("first_day", today)).apply();
        }
        return prefs;
    }

    public final int linesLeft() {
        SharedPreferences prefs = prefs(this);
        // The first day uses its own limit from remote config, every later day the regular one.
        // Example: limit 5, bonus 3, used 7 leaves 1 line; the result can go below zero, which
        // send treats like zero.
        int limit = prefs.getString("day", "").equals(prefs.getString("first_day", ""))
                ? PrefRemoteConfig.getFirstDayChatLimitCount(this) : PrefRemoteConfig.getChatLimitCount(this);
        return limit + prefs.getInt("bonus", 0) - prefs.getInt("used", 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        recyclerView = findViewById(R.id.chat_list);
        inputText = findViewById(R.id.chat_input);
        animState = new ChatAnimState(this, findViewById(R.id.chat_status));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(messages);
        recyclerView.setAdapter(messageAdapter);
        findViewById(R.id.chat_back).setOnClickListener(this);
        findViewById(R.id.chat_history).setOnClickListener(this);
        findViewById(R.id.chat_new).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        // The daily reset in prefs leaves this key alone, so a session carries over into the next
        // day.
        sessionId = getSharedPreferences("chat_limit", MODE_PRIVATE).getLong("session", 0L);
        openSession(getIntent().getIntExtra("Key_Greeting_String_Index", -1));
    }

    /**
     * Shows the current session, or starts one with the greeting and the guide's opening lines.
     */
    public final void openSession(int greetingIndex) {
        animState.statusView.setVisibility(View.GONE);
        messages.clear();
        // A stored session that has lost all its messages counts as none and is replaced below.
        if (sessionId != 0L) {
            messages.addAll(ChatData.getMessages(sessionId));
        }
        if (messages.isEmpty()) {
            // The new id is saved at once so the next onCreate reopens this session.
            sessionId = System.currentTimeMillis();
            getSharedPreferences("chat_limit", MODE_PRIVATE).edit().putLong("session", sessionId).apply();
            // Greeting first, then the guide's lines, all as type 6 so the adapter draws them on
            // the guide side.
            if (greetingIndex >= 0) {
                saveMessage(new ChatMessage(sessionId, GreetingStore.getGreeting(greetingIndex), System.currentTimeMillis(), 6, false));
            }
            for (String line : guideLines()) {
                saveMessage(new ChatMessage(sessionId, line, System.currentTimeMillis(), 6, false));
            }
            // Reloads from ChatData instead of adding the new objects, so the screen shows what
            // was stored; with no greeting and no guide lines nothing is stored, the list stays
            // empty and the next openSession makes yet another id.
            messages.addAll(ChatData.getMessages(sessionId));
        }
        messageAdapter.notifyDataSetChanged();
        scrollToLatest();
    }

    public static List<String> guideLines() {
        ModelGuideMsg.ConfGuideMsg data = ModelGuideMsg.guideMsgData;
        // Empty when the guide config is missing or invalid; otherwise the config's own list is
        // returned, not a copy.
        return data != null && data.isValid() ? data.guideMsgList : new ArrayList<>();
    }

    public final void saveMessage(ChatMessage message) {
        ChatData.saveMessage(message);
    }

    public final void showMessage(ChatMessage message) {
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        scrollToLatest();
    }

    public final void scrollToLatest() {
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    public final void send() {
        String text = inputText.getText().toString().trim();
        // Blank or whitespace-only input is dropped without using up a line.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (linesLeft() <= 0) {
            showLimitDialog();
            return;
        }
        SharedPreferences prefs = prefs(this);
        // The line is counted as soon as it passes the check, before it is saved or sent for a
        // reply.
        prefs.edit().putInt("used", prefs.getInt("used", 0) + 1).apply();
        inputText.setText("");
        // Type 0 marks a user line, which MessageAdapter places at the end side.
        ChatMessage message = new ChatMessage(sessionId, text, System.currentTimeMillis(), 0, false);
        saveMessage(message);
        showMessage(message);
        animState.statusView.setVisibility(View.VISIBLE);
        new ChatReplyTask(sessionId, this).send(text);
    }

    public final void showLimitDialog() {
        StringBuilder chat = new StringBuilder();
        for (ChatMessage message : messages) {
            chat.append(message.content).append('\n');
        }
        // Request code 1 comes back to onActivityResult, which grants the share bonus; ending the
        // chat drops the stored session, closes this screen and opens MainActivity.
        limitDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.chat_limit_reached)
                .setPositiveButton(R.string.chat_share_more, (dialog, which) -> startActivityForResult(
                        new Intent(this, ChatShareActivity.class).putExtra("CHAT_SHARE", chat.toString().trim()), 1))
                .setNegativeButton(R.string.chat_end, (dialog, which) -> {
                    endChat();
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                })
                .show();
    }

    /**
     * The next visit starts a new session.
     */
    public final void endChat() {
        // Only the stored key goes; the in-memory sessionId is untouched, which is why the
        // new-chat button also sets it to 0.
        getSharedPreferences("chat_limit", MODE_PRIVATE).edit().remove("session").apply();
    }

    public final void release() {
        if (limitDialog != null) {
            limitDialog.dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.chat_back) {
            onBackPressed();
        } else if (id == R.id.chat_history) {
            startActivityForResult(new Intent(this, ChatHistoryActivity.class).putExtra("CUR_SESSION_ID", sessionId), 2);
        } else if (id == R.id.chat_new) {
            // With the stored session gone and the id cleared, openSession(-1) starts a fresh
            // session with the guide lines but no greeting.
            endChat();
            sessionId = 0L;
            openSession(-1);
        } else if (id == R.id.chat_send) {
            send();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share request grants the bonus whatever resultCode comes back.
        if (requestCode == 1) {
            resumeChat(this);
        } else if (resultCode == RESULT_OK) {
            // Sessions were deleted in the history: the current one may be gone.
            openSession(-1);
        }
    }

    @Override
    public final void onExit() {
        release();
    }

    // The chat lines: the guide's on the left, the user's on the right.
    public static final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ChatMessage> items;

        public MessageAdapter(List<ChatMessage> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatMessage message = items.get(position);
            TextView text = holder.itemView.findViewById(R.id.chat_text);
            text.setText(message.content);
            // Type 0 is the user; every other type, such as the guide's 6, gets the guide
            // background and start gravity. The cast needs chat_text's parent in chat_item to be a
            // FrameLayout.
            text.setBackgroundResource(message.type == 0 ? R.drawable.chat_user_bg : R.drawable.chat_guide_bg);
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = message.type == 0 ? Gravity.END : Gravity.START;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
