/*
 * Loads the selection history saved for the current reading version, shows it in a list in reverse
 * query order, and lets the user enter a delete mode or clear all entries. onCreate reads the
 * version from ReadStateStore and runs a raw Room query on the select_history table through the
 * DAO's database. It maps each row to a HistoryEntry, reverses the list and hands it to
 * SelectHistoryAdapter, which owns the shown data and its deletion. Clicks go through onClick to
 * setEditMode and the adapter.
 */
package com.code.bibleproject.activity;

import androidx.room.util.CursorUtil;

import readstate.ReadStateStore;

import app.callback.SplashAwareActivity;

import history.HistoryDbHolder;
import history.HistoryEntry;

import storage.HistoryDao;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.adapter.SelectHistoryAdapter;
import com.code.bibleproject.select_history_db.SelectHistoryDatabase_Impl;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SelectHistoryActivity extends SplashAwareActivity implements View.OnClickListener {

    /**
     * Holds the HistoryEntry rows in the reverse of the cursor's order; the same list object is
     * handed to the adapter in onCreate.
     */
    public ArrayList histories;
    public ListView listView;
    public SelectHistoryAdapter adapter;
    public View backButton;
    public View editButton;
    public View clearButton;

    // 1001 shows the normal icons, 1002 the delete icons and the clear button
    public final void setEditMode(int mode) {
        // Any other mode value leaves both the icons and the clear button unchanged.
        switch (mode) {
            case 1001:
                adapter.setNormalIcon();

                clearButton.setVisibility(View.GONE);
                break;
            case 1002:
                adapter.setDeleteIcon();

                clearButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.select_header_back) {
            onBackPressed();
        } else if (id == R.id.select_clear_all) {
            // Normal mode is restored before the adapter deletes everything, so the clear button
            // is hidden again after a clear.
            setEditMode(1001);
            adapter.deleteAllSelectData();
        } else if (id == R.id.select_edit_button) {
            // Delete mode is entered only when the adapter has data, so an empty list never shows
            // the clear button.
            if (!adapter.isDataEmpty()) {
                setEditMode(1002);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_history);

        AppUtil.setStatusBarColor(this, this.getResources().getColor(R.color.store_page_background), true);

        listView = (ListView) findViewById(R.id.select_history_list);
        backButton  = findViewById(R.id.select_header_back);
        editButton = findViewById(R.id.select_edit_button);
        clearButton = findViewById(R.id.select_clear_all);
        editButton.setOnClickListener(SelectHistoryActivity.this);
        clearButton.setOnClickListener(SelectHistoryActivity.this);
        // The clear button starts hidden, and only setEditMode(1002) makes it visible.
        clearButton.setVisibility(View.GONE);
        backButton.setOnClickListener(SelectHistoryActivity.this);

        // Only rows whose version column equals the version of the saved read position are loaded.
        int curVersion = new ReadStateStore(getApplicationContext()).readPosition().version;
        HistoryDao historyDao = new HistoryDbHolder(getApplicationContext()).dao;
        // The second argument to acquire is the number of bind arguments, matching the single
        // placeholder that bindLong(1, ...) fills.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM select_history WHERE version=?", 1);
        query.bindLong(1, curVersion);
        RoomDatabase database = (SelectHistoryDatabase_Impl) historyDao.database;
        database.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread inside onCreate, and the cursor must
        // be read before the list can be built.
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            // Each lookup throws if the column is missing, so a schema mismatch fails before any
            // row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_name");
            int bookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "b");
            int chapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c");
            int verseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "v");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t");
            // The capacity is sized from the cursor's row count, so the list never grows while
            // rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HistoryEntry entry = new HistoryEntry();
                entry.id = cursor.getInt(idIndex);
                entry.version = cursor.getInt(versionIndex);
                entry.bookName = cursor.getString(bookNameIndex);
                entry.book = cursor.getInt(bookIndex);
                entry.chapter = cursor.getInt(chapterIndex);
                entry.verse = cursor.getInt(verseIndex);
                entry.text = cursor.getString(textIndex);
                list.add(entry);
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is always closed and the query
            // is released back to Room.
            cursor.close();
            query.release();
        }
        histories = list;
        // Reverses in place: cursor order A, B, C is shown as C, B, A.
        Collections.reverse(histories);

        adapter = new SelectHistoryAdapter(this, histories);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onExit() {

    }

}
