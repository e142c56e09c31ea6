package com.code.bibleproject.content;

// What every content config carries: the data version it was built for (vc), its own version and
// its language (null for configs that are the same in every language).
public abstract class ConfData {
    public int vc;
    public int configVersion;
    public String lang;

    public abstract boolean isValid();
}
