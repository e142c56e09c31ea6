package com.code.bibleproject.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.code.bibleproject.R;
import com.facebook.appevents.ClientUtil;
import com.google.gson.JsonObject;

import analytics.AnalyticsLogger;

// The feedback page: a text box and a send button that posts the text to the backend, thanks the
// user and closes the page. An empty text is not sent.
public class FeedbackActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.saved_back).setOnClickListener(v -> finish());
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            String text = ((EditText) findViewById(R.id.feedback_text)).getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            JsonObject values = ClientUtil.requestJson(this);
            values.addProperty("fb", text);
            AnalyticsLogger.postRequest("https://api.service.example/req/feedback", values, data -> { });
            Toast.makeText(this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
