package com.code.bibleproject.activity;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.code.bibleproject.R;

import java.util.ArrayList;

// A titled list of things the user keeps, opened from the Me tab; an empty list shows a short note.
public abstract class SavedListActivity extends AppCompatActivity {
    public final void showList(int titleId, ArrayList<String> items, AdapterView.OnItemClickListener onClick) {
        setContentView(R.layout.activity_saved_list);
        ((TextView) findViewById(R.id.saved_title)).setText(titleId);
        findViewById(R.id.saved_back).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.saved_list);
        list.setEmptyView(findViewById(R.id.saved_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(onClick);
    }
}
