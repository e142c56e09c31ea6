package com.code.bibleproject.chat.db;

/**
 * One line of a chat. type: 0 the user's message, 2 a passing hint, 6 the guide's message.
 */
public class ChatMessage {
    public long chatId;
    public String content;
    public long time;
    public int type;
    public boolean favorite;

    public ChatMessage(long chatId, String content, long time, int type, boolean favorite) {
        this.chatId = chatId;
        this.content = content;
        this.time = time;
        this.type = type;
        this.favorite = favorite;
    }
}
