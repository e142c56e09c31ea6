/*
 * Lets the user page horizontally through share backgrounds: four bundled drawables followed by
 * remote URLs from ModelDailyImage, starting at the index passed in SELECTNUM. The choose button
 * returns the chosen index and its URL to the caller as RESULT_OK and closes the screen. The
 * adapter is given the date extras and the stored reading position to render each page.
 */
package com.code.bibleproject.activity;

import app.deferred.DeferredTask;

import readstate.ReadStateStore;

import com.code.bibleproject.app.callback.ChooseScrollListener;
import app.callback.SplashAwareActivity;

import com.code.bibleproject.app.adapter.ChooseImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.pojo.ChooseImagePojo;
import com.code.bibleproject.daily_img.basic.ModelDailyImage;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends SplashAwareActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public LinearLayout container;
    public RecyclerView imageList;
    public TextView counterText;

    public ArrayList images;

    /**
     * Index into images for the picked page; it starts at SELECTNUM and is the value the choose
     * button reports.
     */
    public int selectedIndex;
    public int imageCount;

    @Override
    public final void onExit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_choose_Btn:

                Intent intent = new Intent(ImageChooseActivity.this, BibleShareActivity.class);
                intent.putExtra("REQUEST_CODE_BIBLE_SHARE_SELECT_NUM", selectedIndex);
                intent.putExtra("REQUEST_CODE_BIBLE_SHARE_SELECT_URL", ((ChooseImagePojo)images.get(selectedIndex)).getUrl());

                // setResult comes before onBackPressed so the result is set when the activity
                // finishes.
                setResult(Activity.RESULT_OK, intent);
                overridePendingTransition(R.anim.fake, R.anim.fake);
                onBackPressed();

                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.app_bg_2), false);

        imageList = findViewById(R.id.img_choose_list);
        container = findViewById(R.id.image_choose_container);
        counterText = findViewById(R.id.img_choose_counter_text);

        findViewById(R.id.img_choose_Btn).setOnClickListener(this);

        Intent intent = getIntent();
        // Missing extras default to 0, so without SELECTNUM the first local image is shown.
        int selectNum = intent.getIntExtra("SELECTNUM", 0);
        int year = intent.getIntExtra("YEAR", 0);
        int month = intent.getIntExtra("MONTH", 0);
        int day = intent.getIntExtra("DAY", 0);

        String rootPath = getApplicationContext().getFilesDir().getAbsolutePath();

        List<String> shareImgUrls = ModelDailyImage.getShareImgUrls();

        images = new ArrayList<>();

        // Add default local images.
        int localCount = 4;
        // Drawables are looked up by name from img_choose_img_0 to img_choose_img_3; getIdentifier
        // returns 0 for a missing name, and that 0 is stored as the image id.
        for(int i = 0; i < localCount; i++) {
            ChooseImagePojo imagePojo = new ChooseImagePojo();
            final String imgIdName = "img_choose_img_" + i;
            int imgId = getResources().getIdentifier(imgIdName, "drawable", getPackageName());
            imagePojo.setImgId(imgId);
            imagePojo.setLocal(true);
            images.add(imagePojo);
        }

        // Add remote images.
        for(int i = 0; i < shareImgUrls.size(); i++) {
            ChooseImagePojo imagePojo = new ChooseImagePojo();
            imagePojo.setLocal(false);
            imagePojo.setUrl(shareImgUrls.get(i));
            images.add(imagePojo);
        }

        imageCount = images.size();

        ChooseImageAdapter adapter = new ChooseImageAdapter();
        adapter.items = images;
        adapter.activity = ImageChooseActivity.this;
        adapter.year = year;
        adapter.month = month;
        adapter.day = day;
        adapter.readPosition = new ReadStateStore(ImageChooseActivity.this).read();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        imageList.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on a single page.
        new PagerSnapHelper().attachToRecyclerView(imageList);
        imageList.setAdapter(adapter);
        imageList.addOnScrollListener(new ChooseScrollListener(this, layoutManager));

        selectedIndex = selectNum;

        // One-based counter; for example, SELECTNUM 2 with 6 images shows "3/6".
        counterText.setText(selectNum + 1 + "/" + images.size());

        // Jumps to the starting page, offset from the list start by a dimension resource; the
        // follow-up task is queued on the container's message queue and runs after this setup.
        layoutManager.scrollToPositionWithOffset(selectNum, getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.main_activity_logo_size));
        container.post(new DeferredTask(this, 17));
    }
}
