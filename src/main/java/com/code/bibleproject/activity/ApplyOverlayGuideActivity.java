/*
 * Shows a guide screen whose HTML-formatted instructions include a trimmed app name. A close
 * button is wired to QuizClickHandler with code 0, and the screen leaves with a slide-down
 * animation.
 */
package com.code.bibleproject.activity;

import app.callback.QuizClickHandler;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

public class ApplyOverlayGuideActivity extends AppCompatActivity {
    @Override
    public final void finish() {
        super.finish();
        // The 0 skips the enter animation of the screen underneath; the override must come after
        // super.finish to apply.
        overridePendingTransition(0, R.anim.anim_exit_down);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_overlay_guide);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_bar_light), true);

        TextView instructionText = findViewById(R.id.tv_guide_text);
        View closeButton = findViewById(R.id.btn_guide_close);

        closeButton.setOnClickListener(new QuizClickHandler(this, 0));

        // substring(2) drops the first two characters of app_name_guide; a string shorter than two
        // characters would throw StringIndexOutOfBoundsException here.
        String appNameSubstring = getString(R.string.app_name_guide).substring(2);
        String htmlText = getString(R.string.overlay_guide_text, appNameSubstring);
        // Html.fromHtml turns the tags in the formatted string into styled spans before they are
        // shown.
        instructionText.setText(Html.fromHtml(htmlText));
    }
}
