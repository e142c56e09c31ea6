/*
 * ListView adapter over saved HistoryEntry rows, kept in step with the history database through
 * the dao from HistoryDbHolder. deleteMode switches each row between opening its verse in
 * MainActivity and deleting it, and shows a delete icon at the end of the title while on. Each
 * removal deletes from the database first, then from the list, then redraws.
 */
package com.code.bibleproject.bible.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.SelectHistoryActivity;

import java.util.ArrayList;

import history.HistoryDbHolder;
import history.HistoryEntry;
import storage.HistoryDao;

// The selected verses. A tap opens the verse, or in delete mode deletes the row.
public final class SelectHistoryAdapter extends BaseAdapter {
    public final SelectHistoryActivity activity;
    /**
     * Raw list: every element is cast to HistoryEntry.
     */
    public final ArrayList histories;
    public final HistoryDao dao;
    public boolean deleteMode;

    public SelectHistoryAdapter(SelectHistoryActivity activity, ArrayList histories) {
        this.activity = activity;
        this.histories = histories;
        this.dao = new HistoryDbHolder(activity.getApplicationContext()).dao;
    }

    public final void setNormalIcon() {
        deleteMode = false;
        notifyDataSetChanged();
    }

    /**
     * Both toggles only flip deleteMode and redraw, so the icon and tap behaviour of every visible
     * row change together.
     */
    public final void setDeleteIcon() {
        deleteMode = true;
        notifyDataSetChanged();
    }

    public final boolean isDataEmpty() {
        return histories.isEmpty();
    }

    public final void deleteAllSelectData() {
        // Entries are deleted by id one call at a time before the list is cleared, so if a call
        // throws partway, the list stays intact while the earlier rows are already gone from the
        // database.
        for (Object entry : histories) {
            dao.delete(((HistoryEntry) entry).id);
        }
        histories.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ui_text_row, parent, false);
        }
        HistoryEntry entry = (HistoryEntry) histories.get(position);
        TextView title = view.findViewById(R.id.row_title);
        title.setText(entry.bookName + " " + entry.chapter + ":" + entry.verse);
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, deleteMode ? R.drawable.select_history_delete : 0, 0);
        ((TextView) view.findViewById(R.id.row_text)).setText(entry.text);
        view.setOnClickListener(v -> {
            if (deleteMode) {
                dao.delete(entry.id);
                // remove(Object) drops the first element equal to entry.
                histories.remove(entry);
                notifyDataSetChanged();
            } else {
                MainActivity.openBibleVerse(activity, entry.book, entry.chapter, entry.verse);
            }
        });
        return view;
    }
}
