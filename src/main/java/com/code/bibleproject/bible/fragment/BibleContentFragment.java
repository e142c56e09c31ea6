/*
 * Builds its RecyclerView in code and fills it with the verses that ModelBible returns for the
 * book and chapter numbers in the fragment's arguments.
 */
package com.code.bibleproject.bible.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.adapter.BibleContentFragmentAdapter;

// One chapter page of the reading tab: the verses of the "book" and "chapter" arguments.
public class BibleContentFragment extends Fragment {
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        BibleContentFragmentAdapter adapter = new BibleContentFragmentAdapter();
        // requireArguments throws when no arguments were set, and a missing key reads as 0. The
        // values are set before the adapter is attached, so its first count already has a list.
        adapter.setValues(ModelBible.getVerseListByBookAndChapter(requireArguments().getInt("book"), requireArguments().getInt("chapter")));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
