/*
 * Each row shows a highlighted verse as book name, chapter and verse, then the verse text with
 * every case-insensitive match of query painted yellow; tapping the row asks MainActivity to open
 * that verse.
 */
package com.code.bibleproject.app.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.HighlightActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.bible.ModelBible;

import java.util.ArrayList;
import java.util.Locale;

import highlight.HighlightItem;

// The highlighted verses: reference and text with the query marked; a tap opens the verse.
public final class VerseQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HighlightActivity activity;
    public final ArrayList items;
    public final String query;

    public VerseQueryAdapter(HighlightActivity activity, ArrayList items, String query) {
        this.activity = activity;
        this.items = items;
        this.query = query;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ui_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HighlightItem item = (HighlightItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(ModelBible.getBookName(item.book) + " " + item.chapter + ":" + item.verse);
        String content = ModelBible.getVerseValue(item.book, item.chapter, item.verse);
        SpannableString marked = new SpannableString(content);
        // Both sides are lower-cased with Locale.ROOT so the search ignores case the same way
        // whatever the device locale.
        String lower = content.toLowerCase(Locale.ROOT);
        String key = query.toLowerCase(Locale.ROOT);
        // An empty query starts at -1 and marks nothing; otherwise each search resumes after the
        // previous match, so matches never overlap. Example: query lo in Lo, love finds 0 and 4,
        // then the search from 6 finds none.
        for (int at = key.isEmpty() ? -1 : lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            // Positions come from the lower-cased text and are applied to the original content.
            marked.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + key.length(), 0);
        }
        ((TextView) holder.itemView.findViewById(R.id.row_text)).setText(marked);
        holder.itemView.setOnClickListener(v -> MainActivity.openBibleVerse(activity, item.book, item.chapter, item.verse));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
