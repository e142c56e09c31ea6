/*
 * Picks a date's devotion from ModelDevotion.devotionData by passing the date and the list size to
 * ContentFiles.dayIndex. The screen data then comes from that item: verse text and reference from
 * ModelBible, the picture from ModelDailyImage, and the favorite flag from Prefs under a key built
 * from the item id. ModelDevotion.init and ModelDailyImage.init must have loaded their data first.
 */
package com.code.bibleproject.dailydevotion;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.daily_img.basic.ModelDailyImage;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;

import java.util.List;

import date.DateKey;
import prefs.Prefs;

// The devotion of a date (month from 1) and what the screens show of it.
public class DevotionHelper {

    public static ConfDevotionItem getConfDevotionItem(int year, int month, int day) {
        List<ConfDevotionItem> list = ModelDevotion.devotionData.devotionList;
        // The index from dayIndex is used directly, so it must fall within 0..size-1 of a
        // non-empty list.
        return list.get(ContentFiles.dayIndex(year, month, day, list.size()));
    }

    public static ConfDevotionItem getConfDevotionItem(DateKey dateKey) {
        return getConfDevotionItem(dateKey.year, dateKey.month, dateKey.day);
    }

    public static String getDailyDevotionItem_Title(ConfDevotionItem item) {
        return item.title;
    }

    public static String getDailyDevotionItem_Devotion(ConfDevotionItem item) {
        return item.devotion;
    }

    public static String getDailyDevotionItem_Prayer(ConfDevotionItem item) {
        return item.prayer;
    }

    public static ImgInfo getDailyDevotionItem_ImgInfo(ConfDevotionItem item) {
        // The id is taken modulo the size of the devotion picture list: with 30 pictures, ids 5
        // and 35 show the same one.
        return ModelDailyImage.getImgInfo(ModelDailyImage.imageData.devotionImgList, item.id);
    }

    // The passage's verses, joined by spaces.
    public static String getDailyDevotionItem_VerseText(ConfDevotionItem item) {
        StringBuilder text = new StringBuilder();
        // Both ends are inclusive, so verse_start 16 and verse_end 18 join verses 16, 17 and 18.
        // If verse_end is below verse_start, the loop never runs and the text is empty.
        for (int verse = item.verse_start; verse <= item.verse_end; verse++) {
            // A separator is added only once text exists, so the result has no leading or trailing
            // space.
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(ModelBible.getVerseValue(item.book, item.chapter, verse));
        }
        return text.toString();
    }

    // Such as "John 3:16-17", or "John 3:16" for one verse.
    public static String getDailyDevotionItem_BookChapterVerse(ConfDevotionItem item) {
        String reference = ModelBible.getBookName(item.book) + " " + item.chapter + ":" + item.verse_start;
        // The range suffix appears only when verse_end is greater; an equal or smaller end gives
        // the single-verse form.
        return item.verse_end > item.verse_start ? reference + "-" + item.verse_end : reference;
    }

    public static boolean getDailyDevotionItem_IsFavorite(ConfDevotionItem item) {
        // The key uses the devotion id, not the date, so every date that maps to the same item
        // shares one flag. An unset key reads as false.
        return Prefs.get(MainApplication.instance, "FILE_NAME_FAVORITE", "k_f_d_" + item.id, false);
    }

    public static void setDailyDevotionItem_IsFavorite(int year, int month, int day, boolean favorite) {
        // Unlike the getter, the setter takes a date and resolves it to the item first, so its
        // flag lands on whatever item that date maps to now.
        Prefs.put(MainApplication.instance, "FILE_NAME_FAVORITE", "k_f_d_" + getConfDevotionItem(year, month, day).id,
                favorite, false);
    }
}
