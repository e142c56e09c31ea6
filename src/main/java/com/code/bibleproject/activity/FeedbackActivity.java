package com.code.bibleproject.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.code.bibleproject.R;

// The feedback page: a text box and a send button that thanks the user and closes the page.
public class FeedbackActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.saved_back).setOnClickListener(v -> finish());
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            Toast.makeText(this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
