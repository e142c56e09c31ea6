/*
 * Builds a static list of home-screen widget previews and attaches a listener to each. Each
 * preview's name and background image are set from string and drawable resources. The add buttons
 * of the six previews get WidgetClickListener with indices 1 to 6 in layout order, and the back
 * button gets the same listener type with DEFAULT_INDEX. Two further items, verse share and read
 * Bible, get WidgetSelectListener with indices 0 and 1. No state is kept between calls, and onExit
 * does nothing.
 */
package com.code.bibleproject.activity;

import app.callback.SplashAwareActivity;
import app.callback.WidgetClickListener;
import app.callback.WidgetSelectListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

public class WidgetListActivity extends SplashAwareActivity {
    /**
     * Index 0, used both for the back button's WidgetClickListener and for the first
     * WidgetSelectListener; the add buttons start at 1.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_list);
        // The back button reuses WidgetClickListener with index 0 instead of a plain finish, so
        // any exit handling lives in that listener.
        findViewById(R.id.btn_back).setOnClickListener(new WidgetClickListener(this, DEFAULT_INDEX));
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.white), true);

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.CSL_5) + "&" + getString(R.string.GEN1_3));

        // Recommend verse widget
        View recommendVerseWidget = findViewById(R.id.recommend_verse_widget);
        ((TextView) recommendVerseWidget.findViewById(R.id.tv_widget_name)).setVisibility(View.GONE);
        // Only the recommend-verse preview hides its name label; every other preview sets a text.
        ImageView recommendVerseWidgetBackground = ((ImageView) recommendVerseWidget.findViewById(R.id.iv_widget_background));
        recommendVerseWidgetBackground.setImageDrawable(getDrawable(R.drawable.recommend_verse_widget));
        // The indices passed to WidgetClickListener follow layout order: recommend verse 1, light
        // 2, middle 3, dark 4, transparent 5, reminder 6.
        recommendVerseWidget.findViewById(R.id.fl_add).setOnClickListener(new WidgetClickListener(this, 1));

        // Light widget
        View lightWidget = findViewById(R.id.light_widget);
        ((TextView) lightWidget.findViewById(R.id.tv_widget_name)).setText(getString(R.string.general_1_2) + " " + getString(R.string.UBTS_3));
        ((ImageView) lightWidget.findViewById(R.id.iv_widget_background)).setImageDrawable(getDrawable(R.drawable.backgound_light));
        lightWidget.findViewById(R.id.fl_add).setOnClickListener(new WidgetClickListener(this, 2));

        // Middle widget
        View middleWidget = findViewById(R.id.middle_widget);
        ((TextView) middleWidget.findViewById(R.id.tv_widget_name)).setText(getString(R.string.general_1_2) + " " + getString(R.string.ALL_4));
        ((ImageView) middleWidget.findViewById(R.id.iv_widget_background)).setImageDrawable(getDrawable(R.drawable.backgound_mid));
        middleWidget.findViewById(R.id.fl_add).setOnClickListener(new WidgetClickListener(this, 3));

        // Dark widget
        View darkWidget = findViewById(R.id.dark_widget);
        ((TextView) darkWidget.findViewById(R.id.tv_widget_name)).setText(getString(R.string.CSL_5));
        ((ImageView) darkWidget.findViewById(R.id.iv_widget_background)).setImageDrawable(getDrawable(R.drawable.backgound_dark));
        darkWidget.findViewById(R.id.fl_add).setOnClickListener(new WidgetClickListener(this, 4));

        // Transparent widget
        View transparentWidget = findViewById(R.id.transparent_widget);
        ((FrameLayout) transparentWidget.findViewById(R.id.fl_widget_background)).setBackgroundColor(Color.WHITE);
        ((TextView) transparentWidget.findViewById(R.id.tv_widget_name)).setText(getString(R.string.ALL_5));
        ((ImageView) transparentWidget.findViewById(R.id.iv_widget_background)).setImageDrawable(getDrawable(R.drawable.background_transparent));
        transparentWidget.findViewById(R.id.fl_add).setOnClickListener(new WidgetClickListener(this, 5));

        // Reminder widget
        View reminderWidget = findViewById(R.id.reminder_widget);
        ((TextView) reminderWidget.findViewById(R.id.tv_widget_name)).setText(getString(R.string.CSP_14));
        ((ImageView) reminderWidget.findViewById(R.id.iv_widget_background)).setImageDrawable(getDrawable(R.drawable.reminder_widget));
        reminderWidget.findViewById(R.id.fl_add).setOnClickListener(new WidgetClickListener(this, 6));

        // Verse share widget
        View verseShareWidget = findViewById(R.id.verse_share_widget);
        ((TextView) findViewById(R.id.tv_widget_description_one)).setText(getString(R.string.MSG_1) + " " + getString(R.string.ESS_3));
        verseShareWidget.setOnClickListener(new WidgetSelectListener(this, DEFAULT_INDEX));

        // Read bible widget
        View readBibleWidget = findViewById(R.id.read_bible_widget);
        ((TextView) findViewById(R.id.tv_widget_description_two)).setText(getString(R.string.MSG_1) + " " + getString(R.string.ESS_3));
        // The read-Bible item uses index 1 on WidgetSelectListener, which is a separate numbering
        // from the add-button indices.
        readBibleWidget.setOnClickListener(new WidgetSelectListener(this, 1));

    }

    @Override
    public final void onExit() {

    }
}
