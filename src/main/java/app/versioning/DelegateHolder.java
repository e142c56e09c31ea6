/*
 * Bundles many unrelated callback roles into one final class: the int type chosen at construction
 * picks the role, and the constructor stores the object that role needs in payload. Each method
 * casts payload to the class its role expects, so an instance only works with the methods that
 * match its payload. One path crosses roles: a banner paid event in onPaidEvent converts the value
 * and hands it to the owner's onRevenue holder, whose reportPaidEvent sends it to RevenueTracker.
 * The Room-backed roles share one lazily built database singleton.
 */
package app.versioning;

import ads.AdMobBannerSlot;
import ads.AdRequestFactory;
import ads.AdRotation;
import ads.BannerAd;
import ads.VoidAction;

import revenue.RevenueTracker;

import app.callback.DispatchRunnable2;
import app.tasks.TaskRunnable;

import com.google.android.exoplayer2.util.Util;

import chat.ChatAnimState;

import dao.DayStatusInserter;
import dao.DayStatusUpdater;

import config.ConfigProvider;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import transition.TransitionProvider;

import audio.Api29;
import audio.Api32;

import settings.SettingsStore;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import messaging.MessageCallback;

import slots.AdSlotState;

import prefs.Prefs;

import presentation.Presenter;
import presentation.PresenterHolder;

import refresh.Refreshable;

import date.DateKey;

import data.DataListener;

import entity.DayStatus;


import mediation.MediationSlot;

import fileio.FileUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.appsflyer.AppsFlyerConversionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.dailycomm.customwidget.CalendarView;
import com.code.bibleproject.dailycomm.db.DailyCommDatabase;
import com.code.bibleproject.dailycomm.db.DailyCommDatabase_Impl;
import com.code.bibleproject.remote.MgrRegister;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// One class serving several callback roles; type selects what payload holds.
public final class DelegateHolder implements  OnPaidEventListener, TransitionProvider, VoidAction, Option.CacheKeyUpdater, ObjectConstructor, AppsFlyerConversionListener, DataListener, PAGInterstitialAdInteractionListener, Refreshable {

    public static volatile DelegateHolder instance;
    public static DelegateHolder pendingInstance;

    /**
     * Read by refresh and invoke to choose a branch; every other method depends on payload's
     * class, and a mismatch throws ClassCastException.
     */
    public final int type;
    /**
     * Role-dependent object: a lock, buffer, set, DAO, file, activity, ad slot or class, depending
     * on the constructor used.
     */
    public Object payload;

    /**
     * Type 5 leaves payload null. Type 19 needs the 4-byte buffer that update writes into.
     * Types not listed get a HashSet that snapshot relies on.
     */
    public DelegateHolder(int type) {
        this.type = type;
        switch (type) {
            case 5:
                break;
            case 13:
                payload = new Object();
                new Handler(Looper.getMainLooper(), new MessageCallback(this, 0));
                break;
            case 19:
                payload = ByteBuffer.allocate(4);
                break;
            default:
                payload = new HashSet();
                break;
        }
    }

    /**
     * General wrapper: any payload under any type code, with no checks that the two match.
     */
    public DelegateHolder(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    public DelegateHolder(com.google.android.exoplayer2.audio.AudioAttributes audioConfig) {
        this.type = 6;
        // Copies content type, flags and usage from ExoPlayer's attributes into a platform
        // AudioAttributes builder.
        AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(audioConfig.contentType).setFlags(audioConfig.flags).setUsage(audioConfig.usage);
        int i = Util.SDK_INT;
        // Capture policy and spatialization setters only exist from API 29 and 32, so each is
        // applied only on devices at or above that level.
        if (i >= 29) {
            Api29.applyAllowedCapturePolicy(usage, audioConfig.allowedCapturePolicy);
        }
        if (i >= 32) {
            Api32.applySpatializationBehavior(usage, audioConfig.spatializationBehavior);
        }
        this.payload = usage.build();
    }

    public DelegateHolder(Context context) {
        this.type = 1;
        Class<DailyCommDatabase> databaseClass = DailyCommDatabase.class;
        DailyCommDatabase database;
        // Locking on the database class makes concurrent first calls build only one database;
        // later calls reuse DailyCommDatabase.instance.
        synchronized (databaseClass) {
            if (DailyCommDatabase.instance == null) {
                RoomDatabase.Builder<DailyCommDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), databaseClass, "daily_comm.db");
                // Permits main-thread DAO calls, which getTotalCount and updateDayMark make
                // synchronously.
                builder.allowMainThreadQueries();
                DailyCommDatabase.instance = builder.build();
            }
            database = DailyCommDatabase.instance;
        }
        this.payload = database.dao();
    }

    public DelegateHolder(SettingsStore settingsStore) {
        this.type = 4;
        // The file read later by readCachedSettings; it lives in the settings store's directory.
        this.payload = new File(settingsStore.directory, "com.crashlytics.settings.json");
    }

    public static DelegateHolder forCollectionItem(int i, int i2, int i3, int i4, boolean z) {
        // Wraps a platform CollectionItemInfo as type 9, with heading always false and z as the
        // selected flag.
        return new DelegateHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z), 9);
    }

    @Override
    public final void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer valueOf = (Integer) obj;
        if (valueOf != null) {
            messageDigest.update(bArr);
            ByteBuffer byteBuffer = (ByteBuffer) this.payload;
            // The 4-byte buffer is shared across calls, so it is locked and rewound before putInt;
            // without the rewind, a second putInt would overflow it. Value 300 yields bytes 00 00
            // 01 2C.
            synchronized (byteBuffer) {
                byteBuffer.position(0);
                messageDigest.update(((ByteBuffer) this.payload).putInt(valueOf.intValue()).array());
            }
        }
    }

    @Override
    public final Transition transitionFor(int transitionFactoryId) {
        // Factory id 5 means no animation; every other id gets one shared cross-fade.
        if (transitionFactoryId == 5) {
            return NoTransition.get();
        }
        // Created on first use and cached in payload, so all callers receive the same 300 ms Glide
        // cross-fade instance.
        if (((DrawableCrossFadeTransition) this.payload) == null) {
            this.payload = new DrawableCrossFadeTransition(300, false);
        }
        return (DrawableCrossFadeTransition) this.payload;
    }

    public final int getTotalCount(DateKey dateKey) {
        // Looks up the stored row for the given year, month and day through the DAO payload.
        DayStatus dayStatus = ((com.google.android.material.datepicker.DayRecordDao) this.payload).getDayStatus(dateKey.year, dateKey.month, dateKey.day);
        if (dayStatus == null) {
            return 0;
        }
        // Sums the five mark fields; a day with only count2 and count5 at 1 returns 2, and a day
        // with no row returns 0.
        return dayStatus.count2 + dayStatus.count3 + dayStatus.count4 + dayStatus.count5 + dayStatus.count6;
    }

    public final Set snapshot() {
        HashSet hashSet = (HashSet) this.payload;
        // The lock covers only creating the view: the returned set is a read-only view backed by
        // payload, so later additions show through it.
        synchronized (hashSet) {
            return Collections.unmodifiableSet((HashSet) this.payload);
        }
    }

    public final void refresh() {
        switch (this.type) {
            case 10:
                int i = FreePrayerActivity.DEFAULT_CODE;
                FreePrayerActivity activity = (FreePrayerActivity) this.payload;
                activity.getClass();
                // Plays the animation only when AppGate reports the activity as alive.
                if (android.support.v4.media.session.AppGate.isAlive(activity)) {
                    activity.lottieView.playAnimation();
                    return;
                }
                return;
            default:
                int i2 = QuizActivity.rotationCount;
                ((QuizActivity) this.payload).checkVipReward();
                return;
        }
    }

    public final void reportPaidEvent(float f, String str, String str2, String str3, String str4, String str5, String str6) {
        // Zero-value events are dropped before any tracker lookup.
        if (f != 0.0f) {
            Activity activity = (Activity) this.payload;
            RevenueTracker eventGenerator = RevenueTracker.getTracker(activity);
        // Arguments arrive as sent by onPaidEvent: currency, precision, mediation name, ad unit
        // id, response description and placement, with "BAN" tagging the report.
        eventGenerator.reportRevenue("BAN", str3, str4, str5, f, str, str2, str6);
        }
    }

    @Override
    public final void onDateSelected(int i, int i2, int i3) {
        ((CalendarView) this.payload).dateListener.onDateSelected(i, i2, i3);
    }

    public final void awaitLock() {
        // Returns as soon as no other thread holds payload's monitor.
        synchronized (this.payload) {
        }
    }

    @Override
    public void invoke() {
        switch (this.type) {
            case 7:
                ChatActivity activity = ((ChatAnimState) this.payload).activity;
        // Schedules a TaskRunnable that wraps this holder to run on the chat activity after one
        // second.
        ConfigProvider.postDelayed(activity, new TaskRunnable(this, 5), 1000L, TimeUnit.MILLISECONDS);
                return;
            default:
                // Payload is a DispatchRunnable2 whose target is another DispatchRunnable2, whose
                // target is the PresenterHolder.
                Presenter presenter = ((PresenterHolder) ((DispatchRunnable2) ((DispatchRunnable2) this.payload).target).target).presenter;
                // prepare runs only while the presenter is not ready; once ready, the call does
                // nothing.
                if (!presenter.ready) {
                    presenter.prepare();
                    return;
                }
                return;
        }
    }

    public JSONObject readCachedSettings() {
        String str = "Failed to fetch cached settings";
        // Levels 3 and 2 are DEBUG and VERBOSE, so these messages are printed only when that tag's
        // logging level allows.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.payload;
            // A missing file is not an error: jSONObject stays null and null is returned.
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                jSONObject = new JSONObject(FileUtils.readStream(fileInputStream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
            FileUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
            return jSONObject;
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", str, e);
            FileUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
            return null;
        } catch (Throwable th) {
            FileUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
            throw th;
        }
    }

    public final void updateDayMark(int i, int i2, int i3, int i4) {
        int isNew;
        com.google.android.material.datepicker.DayRecordDao dao = (com.google.android.material.datepicker.DayRecordDao) this.payload;
        DayStatus found = dao.getDayStatus(i, i2, i3);
        // With no stored row, a fresh one is built and flagged for insert rather than update.
        if (found == null) {
            found = new DayStatus(i, i2, i3);
            isNew = 1;
        } else {
            isNew = 0;
        }
        DayStatus dayStatus = found;
        // Mark kinds 2 to 6 set their own field to 1, so repeating a mark changes nothing; any
        // other kind returns before any database write, even for a new row.
        switch (i4) {
            case 2:
                dayStatus.count2 = 1;
                break;
            case 3:
                dayStatus.count3 = 1;
                break;
            case 4:
                dayStatus.count4 = 1;
                break;
            case 5:
                dayStatus.count5 = 1;

                break;
            case 6:
                dayStatus.count6 = 1;
                break;
            default:
                return;
        }
        DailyCommDatabase_Impl appDatabase = (DailyCommDatabase_Impl) dao.database;
        // Insert and update each run in their own transaction; endTransaction in finally rolls
        // back unless setTransactionSuccessful was reached.
        if (isNew != 0) {
            appDatabase.assertNotSuspendingTransaction();
            appDatabase.beginTransaction();
            try {
                ((DayStatusInserter) dao.insertAdapter).insertAndReturnId(dayStatus);
                appDatabase.setTransactionSuccessful();
            } finally {
                appDatabase.endTransaction();
            }
        } else {
            appDatabase.assertNotSuspendingTransaction();
            appDatabase.beginTransaction();
            try {
                ((DayStatusUpdater) dao.updateAdapter).handle(dayStatus);
                appDatabase.setTransactionSuccessful();
            } finally {
                appDatabase.endTransaction();
            }
        }
    }

    @Override
    public final Object construct() {
        Class cls = (Class) this.payload;
        try {
            // Gson falls back to this allocator, which creates the object without running any
            // constructor.
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            // Any allocation failure is rethrown unchecked, naming the class and ways to register
            // a creator.
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public final void onAdClicked() {
        MediationAdCallback mediationAdCallback = ((MediationSlot) this.payload).callback;
        // Each ad callback does nothing while the mediation callback is null.
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        MediationAdCallback mediationAdCallback = ((MediationSlot) this.payload).callback;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdShowed() {
        MediationSlot slot = (MediationSlot) this.payload;
        MediationAdCallback mediationAdCallback = slot.callback;
        if (mediationAdCallback != null) {
            // A shown ad is reported both as opened and as an impression.
            mediationAdCallback.onAdOpened();
            slot.callback.reportAdImpression();
        }
    }

    @Override
    public final void onAppOpenAttribution(Map map) {
        StringBuilder builder = new StringBuilder();
        for (String str : (Set<String>) map.keySet()) {
            builder.append(str);
            builder.append(" = ");
            builder.append((String) map.get(str));
            builder.append("\n");
        }
    }

    @Override
    public final void onAttributionFailure(String str) {
    }

    @Override
    public final void onConversionDataFail(String str) {
        // Empty errors are ignored; a new message is saved under "aff_err" and triggers
        // checkLogin, while a repeat of the stored one does nothing.
        if (!TextUtils.isEmpty(str)) {
            ContextWrapper contextWrapper = (ContextWrapper) this.payload;
            if (!str.equals(Prefs.get(contextWrapper, "aff_fl", "aff_err", ""))) {
                Prefs.put(contextWrapper, "aff_fl", "aff_err", str, "");
                MgrRegister.checkLogin(contextWrapper, true);
            }
        }
    }

    @Override
    public final void onConversionDataSuccess(Map map) {
        StringBuilder builder = new StringBuilder();
        // Builds "key=value," pairs in the map's key order; a map of a to 1 and b to x gives
        // "a=1,b=x,".
        for (String str : (Set<String>) map.keySet()) {
            builder.append(str);
            builder.append("=");
            builder.append(map.get(str));
            builder.append(",");
        }
        String obj = builder.toString();
        // An empty map yields an empty string, so nothing is saved; otherwise the result is stored
        // under "aff_cd" and checkLogin runs only when it differs from the saved copy.
        if (!TextUtils.isEmpty(obj)) {
            ContextWrapper contextWrapper = (ContextWrapper) this.payload;
            if (!obj.equals(Prefs.get(contextWrapper, "aff_fl", "aff_cd", ""))) {
                Prefs.put(contextWrapper, "aff_fl", "aff_cd", obj, "");
                MgrRegister.checkLogin(contextWrapper, true);
            }
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // AdMob reports revenue in micros, so 2500 becomes 0.0025.
        float valueMicros = ((float) adValue.getValueMicros()) / 1000000.0f;
        AdMobBannerSlot slot = (AdMobBannerSlot) this.payload;
        String adUnitId = slot.adView.getAdUnitId();
        AdSlotState slotState = slot.slotState;
        String currencyCode = adValue.getCurrencyCode();
        // The precision type integer travels as its decimal text.
        String valueOf = String.valueOf(adValue.getPrecisionType());
        String str = slot.mediationName;
        String describe = AdRequestFactory.describe(slot.adView.getResponseInfo());
        String str2 = slot.placement;
        DelegateHolder onRevenue = ((BannerAd) slotState.owner).onRevenue;
        // Revenue is forwarded only when the banner owner has an onRevenue holder attached.
        if (onRevenue != null) {
            onRevenue.reportPaidEvent(valueMicros, currencyCode, valueOf, str, adUnitId, describe, str2);
        }
        if (slot.adView != null) {
            AdRotation.record(slot.adView.getResponseInfo(), adValue);
        }
    }
}
