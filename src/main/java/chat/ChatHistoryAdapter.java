/*
 * Draws each Session as one TextView row: the title above the time, bold for currentSessionId. In
 * mode 1002 a left icon mirrors the session's select flag, and a tap on the row flips the flag and
 * redraws through notifyDataSetChanged.
 */
package chat;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.code.bibleproject.chat.pojo.Session;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The chat history rows: each session's last line and time, the current session in bold. In edit
 * mode (1002) a row shows its tick and a tap ticks or unticks it.
 */
public final class ChatHistoryAdapter extends BaseAdapter {
    public WeakReference<Activity> activityRef;
    public List sessions;
    public int checkedIcon;
    public int uncheckedIcon;
    public int mode;
    public long currentSessionId;

    @Override
    public int getCount() {
        // Callers must set sessions before the list asks for rows, since the count is its size.
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a session's id shifts when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Session session = (Session) sessions.get(position);
        // A recycled row is reused only as a TextView. Padding, text, typeface, icon and listener
        // are all set again below, so nothing from the session it showed before remains.
        TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        row.setPadding(32, 24, 32, 24);
        row.setCompoundDrawablePadding(24);
        // The time prints on the second line as yyyy-MM-dd HH:mm, a 24-hour clock.
        row.setText(session.getTitle() + "\n" + DateFormat.format("yyyy-MM-dd HH:mm", session.getTime()));
        row.setTypeface(null, session.getSessionId() == currentSessionId ? Typeface.BOLD : Typeface.NORMAL);
        // Outside mode 1002 drawable id 0 clears any tick left over from edit mode.
        row.setCompoundDrawablesWithIntrinsicBounds(mode != 1002 ? 0 : session.isSelect() ? checkedIcon : uncheckedIcon, 0, 0, 0);
        // The listener is set in every mode but acts only in 1002. Flipping select and notifying
        // redraws the row with the other icon.
        row.setOnClickListener(view -> {
            if (mode == 1002) {
                session.setSelect(!session.isSelect());
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
