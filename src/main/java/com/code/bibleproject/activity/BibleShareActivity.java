/*
 * Shows a verse and its reference, both from intent extras, over a background that starts at
 * bundled picture 0. The pick button opens ImageChooseActivity with the current selection and
 * today's date. The chosen index and url come back through onActivityResult into showImage, which
 * updates selectNum so the next pick starts from it. The send button shares the verse and
 * reference as plain text.
 */
package com.code.bibleproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.bibleproject.R;

import java.util.Calendar;

import app.callback.SplashAwareActivity;
import app.tasks.TaskRunnable;
import config.ConfigProvider;

/**
 * A verse (extras BOOK_CHAPTER_VERSE, VERSE_CONTENT) on a card over a picture the user picks in
 * ImageChooseActivity; the card can be shared as text.
 */
public class BibleShareActivity extends SplashAwareActivity {
    public View shareCard;
    public ImageView background;
    /**
     * Index of the picture on screen, sent to the picker as SELECTNUM.
     */
    public int selectNum;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_share_activity);
        shareCard = findViewById(R.id.bible_share_card);
        background = findViewById(R.id.bible_share_image);
        String reference = getIntent().getStringExtra("BOOK_CHAPTER_VERSE");
        String verse = getIntent().getStringExtra("VERSE_CONTENT");
        ((TextView) findViewById(R.id.bible_share_reference)).setText(reference);
        ((TextView) findViewById(R.id.bible_share_verse)).setText(verse);
        // Starts on bundled picture 0, which matches selectNum's initial 0.
        showImage(0, null);
        // Shrinks the card to the export width once it is laid out.
        shareCard.post(new TaskRunnable(this, 12));
        findViewById(R.id.bible_share_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.bible_share_pick).setOnClickListener(view -> {
            Calendar today = Calendar.getInstance();
            // The request code is 1, and onActivityResult does not check it: any RESULT_OK reply
            // with data counts as a pick. MONTH adds 1 because Calendar counts months from 0, so
            // March is sent as 3.
            startActivityForResult(new Intent(this, ImageChooseActivity.class)
                    .putExtra("SELECTNUM", selectNum)
                    .putExtra("YEAR", today.get(Calendar.YEAR))
                    .putExtra("MONTH", today.get(Calendar.MONTH) + 1)
                    .putExtra("DAY", today.get(Calendar.DAY_OF_MONTH)), 1);
        });
        // The shared text is the verse, a line break, then the reference. A null chooser title
        // leaves the system's default title.
        findViewById(R.id.bible_share_send).setOnClickListener(view -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, verse + "\n" + reference), null)));
    }

    /**
     * Pictures 0 to 3 are the bundled img_choose_img_N, the later ones come from their url.
     */
    public final void showImage(int index, String url) {
        selectNum = index;
        // For indexes 0 to 3 url is not read, so a null url is fine there.
        if (index < 4) {
            background.setImageResource(getResources().getIdentifier("img_choose_img_" + index, "drawable", getPackageName()));
        } else {
            // The placeholder drawable stands in while the remote picture loads.
            ConfigProvider.loadPicture(this, url, background, R.drawable.ins_card_placeholder);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // A missing index extra falls back to 0, the first bundled picture.
            showImage(data.getIntExtra("REQUEST_CODE_BIBLE_SHARE_SELECT_NUM", 0), data.getStringExtra("REQUEST_CODE_BIBLE_SHARE_SELECT_URL"));
        }
    }

    @Override
    public final void onExit() {
    }
}
