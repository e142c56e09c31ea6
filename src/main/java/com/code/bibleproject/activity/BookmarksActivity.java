package com.code.bibleproject.activity;

import android.os.Bundle;

import com.code.bibleproject.R;

import java.util.ArrayList;

// The Me tab's bookmarks; no screen of the app sets a bookmark yet, so the list stays empty.
public class BookmarksActivity extends SavedListActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.string.me_bookmarks, new ArrayList<>(), null);
    }
}
