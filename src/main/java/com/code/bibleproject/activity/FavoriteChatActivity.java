/*
 * Collects the messages flagged favorite from every session ChatData lists, in session order and
 * then message order, once when the screen is created; the list does not refresh while the screen
 * stays open.
 */
package com.code.bibleproject.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.chat.db.ChatData;
import com.code.bibleproject.chat.db.ChatMessage;
import com.code.bibleproject.chat.pojo.Session;

import java.util.ArrayList;

import app.callback.SplashAwareActivity;

/**
 * The chat lines marked favourite, from every saved chat.
 */
public class FavoriteChatActivity extends SplashAwareActivity {
    public final ArrayList<ChatMessage> favorites = new ArrayList<>();
    public ChatActivity.MessageAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Session session : ChatData.getSessionList()) {
            for (ChatMessage message : ChatData.getMessages(session.sessionId)) {
                if (message.favorite) {
                    favorites.add(message);
                }
            }
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the chat's own adapter, so user lines and guide lines keep the same sides and
        // backgrounds as in the chat.
        adapter = new ChatActivity.MessageAdapter(favorites);
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    public final void onExit() {
    }
}
