/*
 * Picks a date's prayer from the morning or night list, chosen by isMorning, using
 * ContentFiles.dayIndex over that list's size. The screen data then comes from that item: the
 * single verse and its reference from ModelBible, the picture from the matching image list, and
 * the favorite flag from Prefs. Favorite lookups and updates first resolve the date to an item, so
 * each flag belongs to an item id and a time of day.
 */
package com.code.bibleproject.morning_night_prayer;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.daily_img.basic.ModelDailyImage;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;

import java.util.List;

import date.DateKey;
import prefs.Prefs;

// The morning or night prayer of a date (month from 1) and what the screens show of it.
public class MNPrayerHelper {

    public static ConfPrayerItem getConfPrayerItem(int year, int month, int day, boolean isMorning) {
        // The two lists are loaded separately and may differ in length, so one date can fall on
        // different positions in each.
        List<ConfPrayerItem> list = (isMorning ? ModelMorningPrayer.prayerData : ModelNightPrayer.prayerData).prayerList;
        return list.get(ContentFiles.dayIndex(year, month, day, list.size()));
    }

    public static ConfPrayerItem getConfPrayerItem(DateKey dateKey, boolean isMorning) {
        return getConfPrayerItem(dateKey.year, dateKey.month, dateKey.day, isMorning);
    }

    public static String getConfPrayerItem_Prayer(ConfPrayerItem item) {
        return item.prayer;
    }

    public static String getConfPrayerItem_VerseText(ConfPrayerItem item) {
        return ModelBible.getVerseValue(item.book, item.chapter, item.verse);
    }

    // Such as "Psalms 23:1".
    public static String getConfPrayerItem_BookChapterVerse(ConfPrayerItem item) {
        return ModelBible.getBookName(item.book) + " " + item.chapter + ":" + item.verse;
    }

    public static ImgInfo getConfPrayerItem_ImgInfo(ConfPrayerItem item, boolean isMorning) {
        ModelDailyImage.ConfDailyImage images = ModelDailyImage.imageData;
        // Morning prayers take pictures from morningImgList and night prayers from nightImgList,
        // in each case by id modulo that list's size.
        return ModelDailyImage.getImgInfo(isMorning ? images.morningImgList : images.nightImgList, item.id);
    }

    private static String favoriteKey(int year, int month, int day, boolean isMorning) {
        // The prefix keeps morning and night prayers with the same id apart: id 4 gives k_f_m_4 in
        // the morning and k_f_n_4 at night.
        return (isMorning ? "k_f_m_" : "k_f_n_") + getConfPrayerItem(year, month, day, isMorning).id;
    }

    public static boolean getConfPrayerItem_IsFavorite(int year, int month, int day, boolean isMorning) {
        // An unset key reads as false.
        return Prefs.get(MainApplication.instance, "FILE_NAME_FAVORITE", favoriteKey(year, month, day, isMorning), false);
    }

    public static boolean getConfPrayerItem_IsFavorite(DateKey dateKey, boolean isMorning) {
        return getConfPrayerItem_IsFavorite(dateKey.year, dateKey.month, dateKey.day, isMorning);
    }

    public static void setConfPrayerItem_IsFavorite(int year, int month, int day, boolean favorite, boolean isMorning) {
        // The key comes from the date's current item, so the flag is stored under that item's id
        // and not under the date.
        Prefs.put(MainApplication.instance, "FILE_NAME_FAVORITE", favoriteKey(year, month, day, isMorning), favorite, false);
    }
}
