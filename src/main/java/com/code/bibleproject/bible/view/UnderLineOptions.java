package com.code.bibleproject.bible.view;

import android.graphics.Color;

/**
 * How an UnderlineTextView draws its underlines: colour and thickness in px.
 */
public class UnderLineOptions {
    public int color = Color.GRAY;
    public float thickness = 2f;
}
