/*
 * Lets the user write a prayer and pick one of nine moods, either as a new entry or by editing the
 * one found through the MY_PRAYER_ENTITY_ID extra. onCreate resolves the prayer and its mood,
 * binds the mood tiles from two parallel id arrays, and shows the mood panel only for a new
 * prayer; highlightMood marks the chosen tile. Saving inserts or updates the entity inside a Room
 * transaction and then moves on to FreePrayerActivity. A banner ad is loaded in onCreate, and
 * onAdReady tries again only after adReady is set and while no controller exists.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdReadyListener;
import ads.AdRequestFactory;

import app.callback.MoodClickListener;
import app.callback.MoodOptionClickListener;
import app.callback.SplashAwareActivity;

import adload.AdLoadHelper;

import info.AppInfo;

import repository.AdSlotState;

import myprayer.PrayerEntity;
import myprayer.PrayerInsertDao;
import myprayer.PrayerUpdateDao;

import config.ConfigProvider;

import storage.PrayerStore;

import notifytype.NotifyType;

import notifyview.RemoteNotifyHelper;

import analytics.AnalyticsLogger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.code.bibleproject.R;
import com.code.bibleproject.my_prayer.db.MyPrayersDatabase_Impl;
import com.code.bibleproject.remote.PrefRemoteConfig;

import java.util.Calendar;
import java.util.Objects;

public class MyPrayersActivity extends SplashAwareActivity
        implements View.OnClickListener, AdReadyListener {
    /**
     * Tile ids and label ids are matched by index, and that index is the mood id that
     * highlightMood uses for tiles, tileLabels and ConfigProvider.moodIcons. The two arrays need
     * the same length and order.
     */
    public static final int[] TILE_IDS = new int[]{R.id.mood_tile_0,
            R.id.mood_tile_1, R.id.mood_tile_2, R.id.mood_tile_3, R.id.mood_tile_4, R.id.mood_tile_5,
            R.id.mood_tile_6, R.id.mood_tile_7, R.id.mood_tile_8};
    public static final int[] TILE_TEXT_IDS = new int[]{R.id.mood_label_0,
            R.id.mood_label_1, R.id.mood_label_2, R.id.mood_label_3, R.id.mood_label_4, R.id.mood_label_5,
            R.id.mood_label_6, R.id.mood_label_7, R.id.mood_label_8};
    public final View[] tiles = new View[TILE_IDS.length];
    public final TextView[] tileLabels = new TextView[TILE_IDS.length];
    public EditText prayerInput;
    public AdSlotState prayerRepository;
    public int prayerId;
    public View moodPanel;
    public View promptPanel;
    /**
     * Set true only at the end of onCreate, after adContainer is bound, so an earlier onAdReady
     * call does nothing.
     */
    public boolean adReady;
    public AdController nativeAd;
    public FrameLayout adContainer;
    /**
     * Non-null when editing. On save it is updated in place, or set to the newly inserted entry.
     */
    public PrayerEntity existingPrayer;
    public View saveButton;
    public ImageView moodImage;
    public View moodOptionFirst;
    public View moodOptionSecond;
    public View moodOptionThird;
    /**
     * Defaults to 0, the first tile. A stored prayer's mood overrides that, and a
     * MY_PRAYER_CUR_MOOD_ID extra overrides both.
     */
    public int curMoodId;

    /**
     * Loads the banner only if the load tried in onCreate returned null.
     */
    @Override
    public final void onAdReady() {
        if (adReady && nativeAd == null) {
            nativeAd = AdLoadHelper.loadBanner(this, adContainer, "N_MD_RC");
        }
    }

    @Override
    public final void onExit() {
        if (nativeAd != null) {
            nativeAd.reset();
        }

        AdRequestFactory.requestText = null;
    }

    /**
     * All nine tiles are reset first, so an out-of-range id such as -1 leaves every tile
     * unselected and the mood image unchanged. A valid id, for example 3, gets the selected
     * background, the primary text color and moodIcons[3].
     */
    public final void highlightMood(int moodId) {
        for (int i = 0; i <= tiles.length - 1; i++) {
            tiles[i].setBackgroundResource(R.drawable.mood_tile_bg);
            tileLabels[i].setTextColor(this.getResources().getColor(R.color.mood_label));
        }

        if (moodId < 0 || moodId > tiles.length - 1) return;

        tiles[moodId].setBackgroundResource(R.drawable.mood_tile_selected_bg);

        tileLabels[moodId]
                .setTextColor(this.getResources().getColor(R.color.text_primary));
        moodImage.setImageResource(ConfigProvider.moodIcons[moodId]);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        if (!MainActivity.isAlive) {
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The entry date is today's, with Calendar.MONTH shifted to 1-based. It is used only
            // for a new prayer; an edited prayer keeps its stored date.
            case R.id.save_prayer:
                String p = prayerInput.getText().toString();
                final Calendar calendar = Calendar.getInstance();
                int yr = calendar.get(Calendar.YEAR);
                int mn = 1 + calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                boolean hasPrayer = (existingPrayer != null);

                if (hasPrayer) {
                    existingPrayer.text = p;
                    existingPrayer.moodId = curMoodId;
                    PrayerStore store = (PrayerStore) prayerRepository.store;
                    RoomDatabase database = (MyPrayersDatabase_Impl) store.database;
                    // Room rejects this blocking transaction inside a suspending one.
                    // endTransaction in finally rolls back if the update throws, because
                    // setTransactionSuccessful is then never reached.
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((PrayerUpdateDao) store.updateAdapter).handle(existingPrayer);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } else {
                    // The current time in milliseconds is passed as the new entry's id argument;
                    // the id returned by the insert is not used.
                    long id = System.currentTimeMillis();
                    PrayerEntity entry = new PrayerEntity(p, yr, mn, id, day,
                            curMoodId);
                    existingPrayer = entry;
                    PrayerStore store = (PrayerStore) prayerRepository.store;
                    RoomDatabase database = (MyPrayersDatabase_Impl) store.database;
                    database.assertNotSuspendingTransaction();
                    database.beginTransaction();
                    try {
                        ((PrayerInsertDao) store.insertAdapter).insertAndReturnId(entry);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }

                // Both save paths end here: the free-prayer screen opens and this one finishes.
                Intent intent = new Intent(this, FreePrayerActivity.class);
                String eFrom = "Value_Enter_From_My_Prayer";
                intent.putExtra("Key_Enter_From", eFrom);
                startActivity(intent);
                this.finish();
                break;
            case R.id.btn_close:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prayers);
        RemoteNotifyHelper.setup(this, NotifyType.MOOD_RECORD);
        prayerRepository = new AdSlotState(this);
        Intent intent = this.getIntent();
        // -1 means there is no prayer to edit. findPrayer is still called with it, and a null
        // result keeps the screen in new-prayer mode.
        prayerId = intent.getIntExtra("MY_PRAYER_ENTITY_ID", -1);
        String fromValue = intent.getStringExtra("Key_Enter_From");
        String fromMNPList = "Value_Enter_From_MN_Prayers_List";
        String fromToday = "Value_Enter_From_Today";

        // Logs one analytics event for each recognised entry source; other sources, including a
        // missing extra, log nothing. The notification entry adds its nt_t type and a 1/0 flag
        // from remote config.
        if (Objects.equals(fromValue, fromToday)) {
            AnalyticsLogger.logEvent(this, "ET_MY_MD_PR_FR_TD", null);
        } else if (Objects.equals(fromValue, "Value_Enter_From_Notification")) {
            int v = intent.getIntExtra("nt_t", 0);
            Bundle bundle = new Bundle();
            int result = (PrefRemoteConfig.getForceMoodRecordNotificationEnterSplash(this)) ? 1 : 0;
            bundle.putInt("nt_t", v);
            bundle.putInt("nps", result);
            AnalyticsLogger.logEvent(this, "ET_MY_MD_PR_FR_NT", bundle);
        } else if (Objects.equals(fromValue, fromMNPList)) {
            AnalyticsLogger.logEvent(this, "ET_MY_MD_PR_FR_MPL", null);
        }

        PrayerEntity prayer = prayerRepository.findPrayer(prayerId);

        if (prayer != null) {
            existingPrayer = prayer;
            curMoodId = prayer.moodId;
        }

        // An explicit mood id from the launcher wins over the stored one; -1 means the extra is
        // absent.
        if (intent.getIntExtra("MY_PRAYER_CUR_MOOD_ID", -1) != -1) {
            curMoodId = intent.getIntExtra("MY_PRAYER_CUR_MOOD_ID", -1);
        }

        // Shared static ad text, which onExit sets back to null.
        String fm = getString(R.string.my_prayer_ad_text, AppInfo.name);
        AdRequestFactory.requestText = fm;
        com.facebook.appevents.AppUtil.setStatusBarColor(this, getResources().
                getColor(R.color.status_bar_light), true);
        saveButton = findViewById(R.id.save_prayer);
        prayerInput = (EditText) findViewById(R.id.prayer_input);
        moodPanel = findViewById(R.id.mood_panel);
        promptPanel = findViewById(R.id.prompt_panel);
        moodOptionSecond = findViewById(R.id.mood_change);
        moodImage = (ImageView) findViewById(R.id.mood_image);
        View toggle1 = moodPanel.findViewById(R.id.mood_confirm);
        moodOptionFirst = toggle1;
        View toggle3 = moodPanel.findViewById(R.id.btn_close);
        moodOptionThird = toggle3;
        moodOptionThird = moodPanel
                .findViewById(R.id.btn_close);
        adContainer = (FrameLayout) moodPanel.findViewById(R.id.native_ad_container);
        findViewById(R.id.btn_close)
                .setOnClickListener(this);
        saveButton.setOnClickListener(this);
        int entityId = prayerId;

        // Fills the input with the stored text of the prayer being edited.
        if (entityId != -1) {
            PrayerEntity saved = prayerRepository.findPrayer(entityId);
            prayerInput.setText(saved.text);
        }

        int index;

        // Binds each tile and its label from moodPanel by the same index. It clips the tile to its
        // outline and gives it a click listener that carries that index.
        for (index = 0; index <= tiles.length - 1; index++) {
            int viewId = TILE_IDS[index];
            tiles[index] = moodPanel.findViewById(viewId);
            tiles[index].setClipToOutline(true);
            viewId = TILE_TEXT_IDS[index];
            tileLabels[index] = (TextView) moodPanel
                    .findViewById(viewId);
            tiles[index].setOnClickListener(new MoodClickListener(this, index));
        }

        com.facebook.appevents.AppUtil.padBelowStatusBar(moodPanel, this);
        com.facebook.appevents.AppUtil.padBelowStatusBar(promptPanel, this);
        moodOptionFirst.setOnClickListener(new MoodOptionClickListener(this, 0));
        moodOptionSecond.setOnClickListener(new MoodOptionClickListener(this, 1));
        moodOptionThird.setOnClickListener(new MoodOptionClickListener(this, 2));

        // When editing an existing prayer, the mood panel starts hidden but still laid out
        // (INVISIBLE); a new prayer opens on the panel.
        if (existingPrayer != null) {
            moodPanel.setVisibility(View.INVISIBLE);
        } else {
            moodPanel.setVisibility(View.VISIBLE);
        }

        // Runs after the tiles are bound, because highlightMood indexes into tiles and tileLabels.
        highlightMood(curMoodId);
        AdLoadHelper.preload(this);
        // adReady is set only after this first load, so onAdReady can fetch a banner later if this
        // load returns null.
        nativeAd = AdLoadHelper.loadBanner(this, adContainer, "N_MD_RC");
        adReady = true;
    }
}
