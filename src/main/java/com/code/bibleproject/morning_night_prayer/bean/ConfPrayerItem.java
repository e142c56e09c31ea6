package com.code.bibleproject.morning_night_prayer.bean;

// A morning or night prayer, the verse it rests on and its picture (by id).
public class ConfPrayerItem {
    public int id;
    public String prayer;
    public int book;
    public int chapter;
    public int verse;
}
