package com.code.bibleproject.bible;

import com.code.bibleproject.bible.DB.Database;

// One Bible database file and the version it carries in t_bible_config.
public class ConfBibleData {
    public Database instance;
    public int vc;
    public int configVersion;
    public String lang;
}
