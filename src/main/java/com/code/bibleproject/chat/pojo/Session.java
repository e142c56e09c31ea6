package com.code.bibleproject.chat.pojo;

// A saved chat as the history lists it: its id, its last line and time, and the edit-mode tick.
public class Session {
    public long sessionId;
    public String title;
    public long time;
    public boolean select;

    public final long getSessionId() {
        return sessionId;
    }

    public final String getTitle() {
        return title;
    }

    public final long getTime() {
        return time;
    }

    public final boolean isSelect() {
        return select;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }
}
