/*
 * Adapter for the progress screen's book list, showing each book's name and "read/total" chapters
 * in a plain text row. items must hold BookProgressItem objects; the partial flag is not kept.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;

import java.util.ArrayList;

import model.BookProgressItem;

// The books of the progress screen: name and chapters read of its chapters.
public final class BookProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList items;

    public BookProgressAdapter(Activity activity, ArrayList items, boolean partial) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The row is inflated without
        // attaching, since RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ui_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A book with 3 of 50 chapters read shows "3/50".
        BookProgressItem item = (BookProgressItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(item.bookName);
        ((TextView) holder.itemView.findViewById(R.id.row_text)).setText(item.readCount + "/" + item.chapterCount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
