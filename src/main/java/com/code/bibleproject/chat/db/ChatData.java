/*
 * Keeps chat messages in one SQLite table, chat_message, whose autoincrement id fixes the order
 * they were saved in. The static db() lazily builds the single helper and hands out its writable
 * database, and every static method goes through it. Sessions have no table of their own: a
 * session exists while some message carries its chat_id, so deleting its messages removes it.
 */
package com.code.bibleproject.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.chat.pojo.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat store: every message with the id of its session (the session's start time).
 */
public class ChatData extends SQLiteOpenHelper {
    /**
     * Created on the first db() call and reused after.
     */
    public static ChatData instance;

    public ChatData() {
        super(MainApplication.instance, "chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat_message (id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id INTEGER, content TEXT, time INTEGER, type INTEGER, favorite INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized so two threads calling db() at once cannot each build a helper.
     */
    public static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new ChatData();
        }
        return instance.getWritableDatabase();
    }

    public static void saveMessage(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("chat_id", message.chatId);
        values.put("content", message.content);
        values.put("time", message.time);
        values.put("type", message.type);
        // Stored as 1 or 0; getMessages reads only 1 as true.
        values.put("favorite", message.favorite ? 1 : 0);
        db().insert("chat_message", null, values);
    }

    public static ArrayList<ChatMessage> getMessages(long sessionId) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        // ORDER BY id returns the messages in the order they were saved.
        Cursor cursor = db().rawQuery("SELECT chat_id, content, time, type, favorite FROM chat_message WHERE chat_id = ? ORDER BY id",
                new String[]{String.valueOf(sessionId)});
        while (cursor.moveToNext()) {
            messages.add(new ChatMessage(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4) == 1));
        }
        cursor.close();
        return messages;
    }

    /**
     * Oldest first; each session shows its last line.
     */
    public static List<Session> getSessionList() {
        ArrayList<Session> sessions = new ArrayList<>();
        // SQLite takes the bare columns content and time from the row holding MAX(id), the
        // session's newest message; ordering by chat_id, the start time, puts the oldest session
        // first.
        Cursor cursor = db().rawQuery("SELECT chat_id, content, MAX(id), time FROM chat_message GROUP BY chat_id ORDER BY chat_id", null);
        while (cursor.moveToNext()) {
            Session session = new Session();
            session.sessionId = cursor.getLong(0);
            session.title = cursor.getString(1);
            session.time = cursor.getLong(3);
            sessions.add(session);
        }
        cursor.close();
        return sessions;
    }

    public static void deleteSession(long sessionId) {
        db().delete("chat_message", "chat_id = ?", new String[]{String.valueOf(sessionId)});
    }
}
