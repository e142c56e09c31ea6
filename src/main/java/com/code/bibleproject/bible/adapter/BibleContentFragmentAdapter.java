/*
 * RecyclerView adapter that shows one verse per row in a plain TextView built in code. setValues
 * stores the list and reads the style once from ReadStateStore. Every bind applies that same
 * snapshot, so a later style change shows only after setValues is called again.
 */
package com.code.bibleproject.bible.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.DB.BibleEntity;

import java.util.List;

import readstate.ReadPosition;
import readstate.ReadStateStore;
import settings.FontHelper;

// The verses of a chapter page, in the font, size, line spacing and text colour of the reading
// preferences read when the verses are set.
public class BibleContentFragmentAdapter extends RecyclerView.Adapter<BibleContentFragmentAdapter.VerseHolder> {
    public List<BibleEntity> values;
    public ReadPosition style;

    public static final class VerseHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public VerseHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * Must run before the adapter is used: getItemCount and onBindViewHolder read values and style
     * without null checks.
     */
    public final void setValues(List<BibleEntity> values) {
        this.values = values;
        style = new ReadStateStore(MainApplication.instance).getReadPosition();
        notifyDataSetChanged();
    }

    @Override
    public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.x14);
        // Vertical padding is half the horizontal: if x14 resolves to 28 px, the sides get 28 px
        // and the top and bottom get 14 px each.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        return new VerseHolder(text);
    }

    @Override
    public void onBindViewHolder(VerseHolder holder, int position) {
        BibleEntity verse = values.get(position);
        // Verse 3 with text T shows as "3  T": the number, two spaces, then the text.
        holder.text.setText(verse.getVerse() + "  " + verse.getText());
        // textSize is applied in pixels, and lineSpacing is a multiplier on the font's line
        // height.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        holder.text.setLineSpacing(0f, style.lineSpacing);
        // White text on the dark background, dark text on the light ones.
        holder.text.setTextColor(style.backgroundColor == -15132391 ? -1 : -13946037);
        holder.text.setTypeface(FontHelper.typefaces.get(style.font));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }
}
