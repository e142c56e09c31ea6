/*
 * Lists the saved chat sessions newest first and lets the user delete several at once. The list
 * comes from ChatData and is reversed, then shared with a ChatHistoryAdapter that also reads the
 * mode and the current session id. The select button puts the adapter into edit mode and shows the
 * delete button. The delete button returns to normal mode, removes every ticked session from
 * ChatData and from the shared list, and sets RESULT_OK if at least one session went. onResume
 * reloads the list and gives it to the adapter.
 */
package com.code.bibleproject.activity;

import app.callback.SplashAwareActivity;

import chat.ChatHistoryAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.code.bibleproject.R;
import com.code.bibleproject.chat.db.ChatData;
import com.code.bibleproject.chat.pojo.Session;
import com.facebook.appevents.AppUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChatHistoryActivity extends SplashAwareActivity implements View.OnClickListener {

    public ListView   listView;
    public ChatHistoryAdapter adapter;
    public View       deleteButton;
    public View       selectButton;
    /**
     * Same list object as adapter.sessions until onResume swaps in a new one.
     */
    public List       sessionList;
    /**
     * Is -1 when the launching intent carries no CUR_SESSION_ID, and is passed to the adapter.
     */
    public long       currentSessionId;

    /**
     * These values are written into adapter.mode, so the adapter must use the same numbers.
     */
    private static final int MODE_NORMAL = 1001;
    private static final int MODE_EDIT   = 1002;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            onBackPressed();
        } else if (id == R.id.save_delete_btn) {
            setEditMode(MODE_NORMAL);

            // Removing through the iterator lets the list shrink while it is walked. Example:
            // three sessions with only the second ticked gives one ChatData delete, a list of two,
            // and hasDeleted true.
            Iterator it = adapter.sessions.iterator();
            boolean hasDeleted = false;
            while (it.hasNext()) {
                Session session = (Session) it.next();
                if (session.isSelect()) {
                    ChatData.deleteSession(session.getSessionId());
                    it.remove();
                    hasDeleted = true;
                }
            }
            adapter.notifyDataSetChanged();
            if (hasDeleted) {
                // The result is set only when something was deleted, so the caller can skip
                // reloading otherwise.
                setResult(RESULT_OK, new Intent(this, ChatActivity.class));
            }
        } else if (id == R.id.select_btn) {
            // An empty list never enters edit mode, so the delete button stays hidden.
            if (adapter.sessions.size() != 0) {
                setEditMode(MODE_EDIT);
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.chat_history_layout);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.chat_history_bg), true);

        listView = (ListView) findViewById(R.id.chat_list);
        deleteButton = findViewById(R.id.save_delete_btn);
        selectButton = findViewById(R.id.select_btn);
        findViewById(R.id.back_layout).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        deleteButton.setVisibility(View.GONE);

        currentSessionId = getIntent().getLongExtra("CUR_SESSION_ID", -1);

        sessionList = ChatData.getSessionList();

        Collections.reverse(sessionList); //反转集合实现视图上的倒序显示
        adapter = new ChatHistoryAdapter();
        // A weak reference keeps the adapter from holding the activity alive.
        adapter.activityRef = new WeakReference<>(this);
        adapter.sessions = sessionList;
        adapter.checkedIcon = R.drawable.checkbox_on;
        adapter.uncheckedIcon = R.drawable.checkbox_off;
        adapter.mode = MODE_NORMAL;
        adapter.currentSessionId = currentSessionId;
        listView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Also runs right after onCreate, and picks up sessions changed while this screen was in
        // the background. It is reversed the same way as in onCreate.
        sessionList = ChatData.getSessionList();
        Collections.reverse(sessionList);
        adapter.sessions = sessionList;
        adapter.notifyDataSetChanged();
    }


    /**
     * Only MODE_NORMAL and MODE_EDIT have an effect, and any other value returns unchanged.
     */
    public final void setEditMode(int mode) {
        // MODE_EDIT shows the delete button. MODE_NORMAL, below, hides it again.
        if (mode != MODE_NORMAL) {
            if (mode == MODE_EDIT) {
                adapter.mode = MODE_EDIT;
                adapter.notifyDataSetChanged();
                deleteButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        adapter.mode = MODE_NORMAL;
        adapter.notifyDataSetChanged();
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public final void onExit() {
    }

}
