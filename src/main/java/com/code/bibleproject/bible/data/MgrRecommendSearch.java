package com.code.bibleproject.bible.data;

import android.content.Context;

import com.code.bibleproject.R;

import java.util.Arrays;
import java.util.List;

// The recommended searches of the search screen, in the app's language.
public class MgrRecommendSearch {
    public static List<String> getRecommendItemString(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.recommend_search));
    }
}
