/*
 * Binds a list of query strings to ui_text_row rows with the title hidden, drawing iconId at the
 * start of each row's text. Tapping a row sets the activity's search view to that query and
 * submits it, so the search runs as if it had been typed.
 */
package com.code.bibleproject.bible.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;

import java.util.List;

// Recent or recommended searches, each with the icon; a tap searches it again.
public final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BibleSearchActivity activity;
    /**
     * Raw list: every element must be a String, or binding throws ClassCastException.
     */
    public final List items;
    public final int iconId;

    public SearchHistoryAdapter(BibleSearchActivity activity, List items, Integer iconId, boolean history) {
        this.activity = activity;
        this.items = items;
        // iconId is unboxed here, so a null Integer throws; 0 draws no icon.
        this.iconId = iconId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ui_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String query = (String) items.get(position);
        holder.itemView.findViewById(R.id.row_title).setVisibility(View.GONE);
        TextView text = holder.itemView.findViewById(R.id.row_text);
        text.setText(query);
        text.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        holder.itemView.setOnClickListener(v -> activity.searchView.setQuery(query, true));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
