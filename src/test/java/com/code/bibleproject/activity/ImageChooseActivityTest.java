/*
 * Robolectric check of the background picker between the share page and the chooser. The share
 * page, showing image 1, starts the chooser for a result. The chooser lists four local pictures
 * followed by the remote ones from ModelDailyImage.getShareImgUrls and keeps a one-based counter.
 * It returns the chosen picture's URL, after which the share page's selectNum holds the chosen
 * position.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.daily_img.basic.ModelDailyImage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ImageChooseActivityTest {

    @Test
    public void thePickedBackgroundGoesBackToTheSharePage() {
        List<String> remote = ModelDailyImage.getShareImgUrls();
        BibleShareActivity share = DailyScreens.open(BibleShareActivity.class, new Intent()
                .putExtra("BOOK_CHAPTER_VERSE", "John 3:16").putExtra("VERSE_CONTENT", "For God so loved the world"));
        // Index 1 appears in the chooser's one-based counter as 2.
        share.showImage(1, null);
        share.findViewById(R.id.bible_share_pick).performClick();
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        ImageChooseActivity chooser = DailyScreens.open(ImageChooseActivity.class, pick);
        // The total is the four local pictures plus the remote URLs.
        assertEquals("2/" + (4 + remote.size()), chooser.counterText.getText().toString());
        // Scrolled to the first remote picture, that one is chosen.
        chooser.imageList.smoothScrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/" + (4 + remote.size()), chooser.counterText.getText().toString());
        chooser.findViewById(R.id.img_choose_Btn).performClick();
        // Position 4 comes right after the four local pictures at 0 to 3, so the chooser returns
        // remote.get(0).
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(remote.get(0), result.getStringExtra("REQUEST_CODE_BIBLE_SHARE_SELECT_URL"));
        assertTrue(chooser.isFinishing());
        // receiveResult hands the result back to the share page as the system would for that
        // request.
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(4, share.selectNum);
    }
}
