package chat;

import android.content.Context;

import app.versioning.DelegateHolder;

/**
 * Holds the day-status DAO, as DelegateHolder(Context) does; the prayer page reads it as dao, the
 * result page as delegate. As a banner's failure callback it has nothing to do.
 */
public final class ChatAction {
    public final Object dao;
    public final Object delegate;

    public ChatAction(Context context) {
        dao = new DelegateHolder(context).payload;
        delegate = dao;
    }

    public final void invoke() {
    }
}
