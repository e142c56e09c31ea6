package com.code.bibleproject.activity;

import app.callback.QuizClickHandler;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.n_2;

public class ApplyOverlayGuideActivity extends AppCompatActivity {
    @Override
    public final void finish() {
        // The exit animation is applied after finishing. 0 leaves the screen underneath without an
        // enter animation.
        super.finish();
        overridePendingTransition(0, 2130771981);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);

        n_2.z(this, getResources().getColor(2131100887), true);

        TextView instructionText = findViewById(2131362322);
        View closeButton = findViewById(2131363470);

        closeButton.setOnClickListener(new QuizClickHandler(this, 0));

        // Drops the first two characters before formatting. A string shorter than two characters
        // throws here.
        String appNameSubstring = getString(2131886315).substring(2);
        String htmlText = getString(2131886531, appNameSubstring);
        instructionText.setText(Html.fromHtml(htmlText));
    }
}
