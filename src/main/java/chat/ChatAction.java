package chat;

import android.content.Context;

import androidx.room.Room;

import com.code.bibleproject.free_prayer.db.FreePrayDatabase;

/**
 * Holds the free-prayer DAO of free_pray.db; the prayer page reads it as dao, the result page as
 * delegate. As a banner's failure callback it has nothing to do.
 */
public final class ChatAction {
    public final Object dao;
    public final Object delegate;

    public ChatAction(Context context) {
        synchronized (FreePrayDatabase.class) {
            if (FreePrayDatabase.instance == null) {
                FreePrayDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), FreePrayDatabase.class, "free_pray.db").allowMainThreadQueries().build();
            }
        }
        dao = FreePrayDatabase.instance.dao();
        delegate = dao;
    }

    public final void invoke() {
    }
}
