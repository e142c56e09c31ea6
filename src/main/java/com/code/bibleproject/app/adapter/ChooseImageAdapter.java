/*
 * Draws one card per background in items, each with the same text beneath: the verse at
 * readPosition and the date held in year, month and day. There is no constructor, so the owner
 * must fill every public field before the list is bound.
 */
package com.code.bibleproject.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.pojo.ChooseImagePojo;

import java.util.List;
import java.util.Locale;

import config.ConfigProvider;
import readstate.ReadPosition;

// The picker's cards: each background under the verse being read and the date.
public final class ChooseImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public Activity activity;
    public int year;
    public int month;
    public int day;
    public ReadPosition readPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_choose_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is a raw List; every entry must be a ChooseImagePojo or the cast fails.
        ChooseImagePojo image = (ChooseImagePojo) items.get(position);
        ImageView picture = holder.itemView.findViewById(R.id.image_choose_picture);
        // Local images come from a resource id; others load from their URL with
        // ins_card_placeholder shown meanwhile.
        if (image.isLocal()) {
            picture.setImageResource(image.getImgId());
        } else {
            ConfigProvider.loadPicture(activity, image.getUrl(), picture, R.drawable.ins_card_placeholder);
        }
        // The verse is looked up again on every bind, with month, then day, each zero-padded to
        // two digits, then the year above it: month 3 and day 7 give 03/07 before the year.
        String verse = ModelBible.getVerseValue(readPosition.book, readPosition.chapter, readPosition.verse);
        ((TextView) holder.itemView.findViewById(R.id.image_choose_text)).setText(
                String.format(Locale.getDefault(), "%02d/%02d/%d\n%s", month, day, year, verse));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
