/*
 * Binds notes or saved prayers into one ui_text_row layout and marks every case-insensitive match
 * of the search query in yellow. onBindViewHolder picks the branch by item type. A NoteVerse gets
 * a book chapter:verse title and its verse text from ModelBible. Anything else is cast to
 * PrayerEntity: its title is hidden and the row opens MyPrayersActivity with the prayer id.
 */
package U1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MyPrayersActivity;
import com.code.bibleproject.bible.ModelBible;

import java.util.List;
import java.util.Locale;

import H2.NoteVerse;
import myprayer.PrayerEntity;

/**
 * The rows of the notes list (verse reference and text) or of the saved prayers (their text),
 * with the search query marked.
 */
public final class AdRotation extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List items;
    public final String query;

    public AdRotation(Activity activity, List items, String query) {
        this.activity = activity;
        this.items = items;
        this.query = query;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough here because onBindViewHolder looks the views up by id
        // on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ui_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView title = holder.itemView.findViewById(R.id.row_title);
        TextView text = holder.itemView.findViewById(R.id.row_text);
        if (item instanceof NoteVerse) {
            NoteVerse note = (NoteVerse) item;
            title.setText(ModelBible.getBookName(note.book) + " " + note.chapter + ":" + note.verse);
            text.setText(marked(ModelBible.getVerseValue(note.book, note.chapter, note.verse)));
        } else {
            title.setVisibility(View.GONE);
            text.setText(marked(((PrayerEntity) item).text));
            // A saved prayer opens in the editor.
            holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, MyPrayersActivity.class)
                    .putExtra("MY_PRAYER_ENTITY_ID", ((PrayerEntity) item).id).putExtra("Key_Enter_From", "Value_Enter_From_MN_Prayers_List")));
        }
    }

    public final SpannableString marked(String content) {
        SpannableString marked = new SpannableString(content);
        String lower = content.toLowerCase(Locale.ROOT);
        String key = query.toLowerCase(Locale.ROOT);
        // The search resumes after the end of each match, so marks never overlap: query "aa" in
        // "aaaa" marks 0–2 and 2–4. An empty key marks nothing, because indexOf("") would keep
        // returning the same offset and the loop would never end.
        for (int at = key.isEmpty() ? -1 : lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            marked.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + key.length(), 0);
        }
        return marked;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
