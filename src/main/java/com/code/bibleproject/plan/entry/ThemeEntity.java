package com.code.bibleproject.plan.entry;

import java.util.ArrayList;

// A plan theme and the ids of its plans.
public class ThemeEntity {
    public int index;
    public String themeName;
    public ArrayList<Integer> themePlans;

    public int getIndex() {
        return index;
    }

    public String getThemeName() {
        return themeName;
    }

    public ArrayList<Integer> getThemePlans() {
        return themePlans;
    }
}
