/*
 * Boots the app process: onCreate runs once per process and fills static state that the rest of
 * the app reads, including the static fields here. It publishes this instance, installs the crash
 * handler, queues startup tasks and initializes content models, language slots and jigsaw
 * progress. On Android 8 and later it also creates notification channels. It then registers screen
 * and boot listeners, schedules a periodic background job, loads and checks the reading-plan
 * config, and starts the sound pool, billing and review flow. Order matters: the static context
 * fields come first because later steps use them, and a missing valid plan config ends startup
 * with an exception.
 */
package com.code.bibleproject.app;

import ads.AdRotation;

import ads.ReviewCompleteListener;

import actions.ActionTask;

import analytics.AnalyticsLogger;

import app.adapters.AdapterHolder;
import billing.AppHolder;


import channels.ChannelFactory;

import crash.CrashHolder;
import app.crash.CrashReporter;
import app.init.SdkInitializer;

import ads.AdCountChecker;

import files.FileStore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.code.bibleproject.R;
import com.code.bibleproject.audio.ModelAudio;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.verse_share.ModelVerseShare;
import com.code.bibleproject.chat.guide_msg.ModelGuideMsg;
import com.code.bibleproject.classification_story.ModelClassificationStory;
import com.code.bibleproject.daily_img.basic.ModelDailyImage;
import com.code.bibleproject.dailydevotion.ModelDevotion;
import com.code.bibleproject.morning_night_prayer.ModelMorningPrayer;
import com.code.bibleproject.morning_night_prayer.ModelNightPrayer;
import com.code.bibleproject.notification.notify_image.ModelNotifyImage;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.PlanItem;
import com.code.bibleproject.plan.entry.ServicePlanEntity;
import com.code.bibleproject.plan.entry.ThemeEntity;
import com.code.bibleproject.provider.SyncProvider;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.quiz.ModelQuizBg;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.quiz.jigsaw.ModelJigsawBg;
import com.code.bibleproject.remote.MgrRegister;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.code.bibleproject.service.WorkingService;
import com.code.bibleproject.story.ModelStory;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lang.LangConfig;

import langdata.LangRegistry;
import langdata.LangSlot;

import loading.LoadAction;

import logging.AppLog;

import meta.MetadataDecoder;

import notification.NotificationHelper;

import notify.BootNotifier;
import app.notify.DailyNotifier;

import plans.PlanStore;



import prayer.PrayerHelper;

import prefs.Prefs;

import puzzle.JigsawProgress;

import puzzle.ProgressPair;
import jigsaw.JigsawState;

import counter.ReadCounter;

import review.ReviewHelper;

import com.google.android.play.core.review.ReviewManagerFactory;



import screen.ScreenReceiver;

import sound.SoundHolder;

import startup.InitTask;

import tasks.TaskQueue;


import tracking.AdsID;
import tracking.SyncScheduler;

import types.Language;
import types.TriggerSource;

import util.library.receivers.BootReceiver;

public class MainApplication extends Application {
    /**
     * instance, application and context all hold this object once onCreate begins and are null
     * before that.
     */
    public static MainApplication instance;
    public static MainApplication application;
    public static Context context;

    /**
     * Set only when the user is eligible and prayer is enabled, just before the sync is scheduled.
     */
    public static long startTimeMillis;

    public static boolean isFirstRun = true;
    public static boolean isAppPaused = true;
    /**
     * Starts true in every new process; MgrLifecycle.onStart clears it on the first process start,
     * so only that start is reported as a first launch.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Set true only as the last step of onCreate, so it stays false if any step throws, including
     * the plan-config failure.
     */
    public static boolean isInitialized = false;
    public static boolean isServiceStarted = false;


    public MainApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The static references are set before any other step so the crash handler, tasks and
        // models set up below can reach the application.
        instance = this;
        application = this;
        context = this;

        // Runs before the rest of setup; an exception inside is logged and startup goes on.
        checkEnableContactProvider();

        // LangConfig is overwritten only when one of the branches below matches the device's
        // primary language code; otherwise its current values stay.
        String currentLocal = getResources().getConfiguration().locale.getLanguage();
        if (!TextUtils.isEmpty(currentLocal)) {
            if ("".equals(currentLocal)) {
                LangConfig.language = Language.ES;
                LangConfig.countryCode = "";
            } else if ("".equals(currentLocal)) {
                LangConfig.language = Language.PT;
                LangConfig.countryCode = "";
            } else if ("".equals(currentLocal)) {
                LangConfig.language = Language.FR;
                LangConfig.countryCode = "";
            }
        }

        // init crash reporter
        CrashReporter crashReporter = CrashHolder.reporter;
        // The reporter gets the app before it becomes the default handler for every thread that
        // has no handler of its own.
        crashReporter.app = this;
        Thread.setDefaultUncaughtExceptionHandler(crashReporter);

        // The saved ad ID and its status are restored from prefs before InitTask is posted, so the
        // queued task finds them in AdsID; they fall back to an empty string and 0 when nothing
        // was stored.
        ActionTask actionTask = new ActionTask(12);
        AdsID.ADS_ID = Prefs.get(instance, "FILE_NAME_APP", "KEY_NAME_ADID", "");
        AdsID.gms_advertising_id_status = Prefs.get(instance, "FILE_NAME_APP", "KEY_NAME_ADID_STATUS", 0);
        TaskQueue.queue.post(new InitTask(instance, actionTask));

        // The login check runs only for users that AdCountChecker accepts.
        if (AdCountChecker.isEligible(this)) {
            MgrRegister.checkLogin(this, false);
        }

        // AdRotation is on only when the remote mediation id is 0. The same flag goes to slots 4,
        // 5 and 3, and MgrLifecycle later reads it to decide whether IronSource gets resume and
        // pause calls.
        AdRotation.enabled = PrefRemoteConfig.getMediationId(instance) == 0;
        AdRotation.apply(4, AdRotation.enabled);
        AdRotation.apply(5, AdRotation.enabled);
        AdRotation.apply(3, AdRotation.enabled);

        SdkInitializer.initialize2(instance);
        // Both buffers are emptied and each content type gets a new LangSlot, replacing any
        // earlier one; plansLang is filled further down from the loaded plan config.
        LangRegistry.primaryBuffer.setLength(0);
        LangRegistry.secondaryBuffer.setLength(0);
        LangRegistry.audioLang = new LangSlot("AudioLang");
        LangRegistry.image = new LangSlot("Image");
        LangRegistry.plansLang = new LangSlot("PlansLang");
        LangRegistry.quizLang = new LangSlot("QuizLang");
        LangRegistry.imageQuiz = new LangSlot("ImageQuiz");
        LangRegistry.puzzleLang = new LangSlot("PuzzleLang");
        LangRegistry.chatGuideLang = new LangSlot("ChatGuideLang");
        LangRegistry.tfQuizLang = new LangSlot("TFQuizLang");
        LangRegistry.mPrayerLang = new LangSlot("MPrayerLang");
        LangRegistry.nPrayerLang = new LangSlot("NPrayerLang");
        LangRegistry.devotionLang = new LangSlot("DevotionLang");
        LangRegistry.bibleLang = new LangSlot("BibleLang");
        LangRegistry.storyLang = new LangSlot("StoryLang");

        //init data quiz
        ModelQuiz.init(this);
        ModelQuizBg.init(this);

        // jigsaw
        ModelJigsawBg.init(this);
        // Progress is stored as bgId, underscore, unlockedCount, with "1_0" as the default. For
        // "3_7", indexOf returns 1, so bgId is 3 and unlockedCount is 7. Without an underscore
        // both fields keep the JigsawProgress defaults, and a non-numeric part makes parseInt
        // throw, which aborts startup.
        String progress = Prefs.get(this, "FILE_NAME_CUR_PROGRESS", "KEY_NAME_CUR_PROGRESS", "1_0");
        JigsawProgress currentProgress = new JigsawProgress();
        int separatorIndex = progress.indexOf("_");
        if (separatorIndex != -1) {
            currentProgress.bgId = Integer.parseInt(progress.substring(0, separatorIndex));
            currentProgress.unlockedCount = Integer.parseInt(progress.substring(separatorIndex + 1));
        }
        JigsawState.progress = currentProgress;
        // Appends twenty fixed pairs to the shared pieces list in this order; together they cover
        // every combination of a first value 0 to 4 with a second value 0 to 3 exactly once. The
        // list is appended to, not cleared.
        ArrayList pairs = JigsawState.pieces;
        pairs.add(new ProgressPair(2, 3));
        pairs.add(new ProgressPair(1, 1));
        pairs.add(new ProgressPair(1, 3));
        pairs.add(new ProgressPair(2, 1));
        pairs.add(new ProgressPair(4, 0));
        pairs.add(new ProgressPair(3, 2));
        pairs.add(new ProgressPair(4, 2));
        pairs.add(new ProgressPair(4, 3));
        pairs.add(new ProgressPair(4, 1));
        pairs.add(new ProgressPair(0, 0));
        pairs.add(new ProgressPair(2, 0));
        pairs.add(new ProgressPair(0, 2));
        pairs.add(new ProgressPair(3, 3));
        pairs.add(new ProgressPair(3, 0));
        pairs.add(new ProgressPair(3, 1));
        pairs.add(new ProgressPair(2, 2));
        pairs.add(new ProgressPair(0, 3));
        pairs.add(new ProgressPair(1, 0));
        pairs.add(new ProgressPair(1, 2));
        pairs.add(new ProgressPair(0, 1));
        // The puzzle picture is decoded once here and kept statically in JigsawState.
        JigsawState.sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jigsaw_picture);

        ModelTFQuiz.init(this);

        ModelDailyImage.init(this);
        ModelVerseShare.init(this);

        ModelStory.init(this);

        // From here on, every activity and process lifecycle event reaches MgrLifecycle.
        MgrLifecycle.register(this);

        // init notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8 (API 26), so older devices skip this
            // block. ChannelFactory.begin() is called before each create call.
            NotificationHelper notificationHelper = new NotificationHelper(this);

            // create all channel notification if don't exist
            ChannelFactory.begin();
            NotificationChannel defaultChannel = ChannelFactory.createDefaultChannel(getString(R.string.notification_main_channel));

            ChannelFactory.begin();
            NotificationChannel reminderChannel = ChannelFactory.createReminderChannel(getString(R.string.notification_main_channel_reminder));

            ChannelFactory.begin();
            NotificationChannel soundChannel = ChannelFactory.createSoundChannel(getString(R.string.notification_main_channel_sound));

            Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "" + "");

            // The sound channel gets an android.resource URI in this app's package and the default
            // notification audio attributes.
            soundChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists on each launch does not reset it,
                // because the system keeps the user's settings for an existing channel id.
                notificationHelper.manager.createNotificationChannel(defaultChannel);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationHelper.manager.createNotificationChannel(reminderChannel);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationHelper.manager.createNotificationChannel(soundChannel);
            }
        }

        // At app start, sync is scheduled only for eligible users with prayer enabled.
        if (AdCountChecker.isEligible(this)) {
            boolean isEnable = PrayerHelper.isEnabled(this);
            if (isEnable) {
                startTimeMillis = System.currentTimeMillis();
                SyncScheduler.schedule(this, TriggerSource.Application);
            }
        }

        // Screen receiver
        ScreenReceiver mScreenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mScreenReceiver, filter);

        DailyNotifier dailyNotifier = new DailyNotifier();
        // The notifier is added to ScreenReceiver's static listener list only when the list holds
        // no equal object.
        if (!ScreenReceiver.listeners.contains(dailyNotifier)) {
            ScreenReceiver.listeners.add(dailyNotifier);
        }

        // The boot listener is added only on Android 12 (API 31) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BootNotifier bootNotifier = new BootNotifier();
            if (!BootReceiver.listeners.contains(bootNotifier)) {
                BootReceiver.listeners.add(bootNotifier);
            }
        }

        // WorkingService is scheduled as job 601 only when no pending job has that id, so a
        // restart does not reset an existing schedule. Any exception from the scheduler is
        // swallowed and startup goes on.
        try {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            List<JobInfo> allPendingJobs = ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
            boolean exists = false;
            if (allPendingJobs.size() > 0) {
                for (int i = 0; i < allPendingJobs.size(); i++) {
                    JobInfo info = allPendingJobs.get(i);
                    if (info != null) {
                        if (info.getId() == 601) {
                            exists = true;
                            break;
                        }
                    }
                }
            }

            if (!exists) {
                ComponentName serviceComponent = new ComponentName(this, WorkingService.class);
                JobInfo.Builder builder = new JobInfo.Builder(601, serviceComponent);
                // 15 * 60 * 1000 = 900000 ms (15 minutes), the shortest period JobScheduler
                // allows. setPersisted keeps the job across reboots.
                builder.setPeriodic(15 * 60 * 1000L);
                builder.setPersisted(true);
                jobScheduler.schedule(builder.build());
            }


        } catch (Exception e) {
        }

        ModelBible.init(this);
        ModelClassificationStory.init(this);

        ModelAudio.init(this);

        // appContext must be set before the reads below, which pass it to FileStore.
        PlanStore.appContext = this;
        // planFileName(true) and planFileName(false) give the names of the main file and the
        // backup file.
        final String FILE_NAME_CONFIG_PLAN = MetadataDecoder.planFileName(true);
        final String FILE_NAME_CONFIG_PLAN_BACKUP = MetadataDecoder.planFileName(false);

        ServicePlanEntity _plan = null;
        // The main file holds encoded text. It is turned into bytes by AdsID.decodeToBytes, read
        // as UTF-8 JSON and parsed into ServicePlanEntity, and it is kept only if
        // PlanStore.isValid accepts it.
        String json = FileStore.read(PlanStore.appContext, FILE_NAME_CONFIG_PLAN);
        ServicePlanEntity data;
        if (!TextUtils.isEmpty(json)) {
            data = (ServicePlanEntity) AnalyticsLogger.fromJson(new String(AdsID.decodeToBytes(json), StandardCharsets.UTF_8), ServicePlanEntity.class);
            if (PlanStore.isValid(data)) {
                _plan = data;
            }
        }

        ServicePlanEntity backup = null;

        // --- Check for backup ---
        if (_plan != null) {
            // The backup is read only when the main config is valid, and an invalid backup file is
            // deleted.
            String backupJson = FileStore.readBackup(PlanStore.appContext, FILE_NAME_CONFIG_PLAN_BACKUP);
            if (!TextUtils.isEmpty(backupJson)) {
                ServicePlanEntity backupData = (ServicePlanEntity) AnalyticsLogger.fromJson(
                        new String(AdsID.decodeToBytes(backupJson), StandardCharsets.UTF_8),
                        ServicePlanEntity.class
                );
                if (PlanStore.isValid(backupData)) {
                    backup = backupData;
                } else {
                    // If read fails, delete the bad file
                    FileStore.delete(PlanStore.appContext, FILE_NAME_CONFIG_PLAN_BACKUP);
                }
            }

            // If the vc values differ, the backup is deleted, and it is logged as an error only
            // when its vc is higher. With equal vc, a main configVersion of 5 and a backup of 7,
            // the backup becomes the plan and its file stays; a backup of 5 or lower is deleted.
            if (backup != null) {
                if (backup.vc != _plan.vc) {
                    if (backup.vc > _plan.vc) {
                         AppLog.error(PlanStore.appContext, "ModelPlan read impossible File Config vc = " + backup.vc);
                    }
                    FileStore.delete(PlanStore.appContext, FILE_NAME_CONFIG_PLAN_BACKUP);
                } else {
                    if (backup.configVersion > _plan.configVersion) {
                        _plan = backup;
                    } else {
                        FileStore.delete(PlanStore.appContext, FILE_NAME_CONFIG_PLAN_BACKUP);
                    }
                }

            }
        }

        // --- Error Handling ---
        if (_plan == null) {
            // PlanStore.errorCode is turned into a name for the message: codes 1 to 9 have names
            // and any other value gives "null". The exception leaves onCreate uncaught, so it
            // reaches the crash reporter set above and the process stops.
            String errorName;
            switch (PlanStore.errorCode) {
                case 1:
                    errorName = "InvalidFormat";
                    break;
                case 2:
                    errorName = "RepeatFormat";
                    break;
                case 3:
                    errorName = "DataZeroLength";
                    break;
                case 4:
                    errorName = "TotalDaysIsWrong";
                    break;
                case 5:
                    errorName = "ChapterCategoryIsWrong";
                    break;
                case 6:
                    errorName = "TitleIsNull";
                    break;
                case 7:
                    errorName = "BookOrChapterLessThanZero";
                    break;
                case 8:
                    errorName = "VerseLessThanZero";
                    break;
                case 9:
                    errorName = "VerseTextIsNull";
                    break;
                default:
                    errorName = "null";
                    break;
            }
            throw new RuntimeException("ModelPlan readLatestValidConfPlanData: " + errorName);
        }

        //file it's ok
        PlanStore.currentPlan = _plan;
        LangRegistry.plansLang.vc = _plan.vc;
        LangRegistry.plansLang.configVersion = _plan.configVersion;

        List<PlanEntry> plansList = _plan.plansList;
        for (PlanEntry entry : plansList) {
            PlanStore.plansById.put(entry.getId(), entry);
        }
        List<ThemeEntity> categoriesList= PlanStore.currentPlan.category;
        for (ThemeEntity item : categoriesList) {
            PlanStore.categoriesByIndex.put(item.getIndex(), item);
        }
        List<PlanEntry> plans = PlanStore.currentPlan.plansList;
        for (PlanEntry plan : plans) {
            List<PlanItem> data3 = plan.getPlanData();
            int planId = plan.getId();
            // add is called once for each matching item, not once per plan, so a plan with three
            // category-1 items is added three times.
            for (PlanItem item : data3) {
                if (item.getChapterCategory() == 1) {
                    PlanStore.category1Ids.add(planId);
                }
            }
        }


        ModelMorningPrayer.init(instance);
        ModelNightPrayer.init(instance);
        ModelDevotion.init(instance);

        // Posted after the plan lookups are built and the prayer and devotion models are
        // initialized.
        TaskQueue.queue.post(new LoadAction(0));

        // The install time is written only while ReadCounter still reports 0.
        if (ReadCounter.installTime(this) == 0) {
            Prefs.put(this, "FILE_NAME_RATE", "KEY_NAME_INSTALL_TME", System.currentTimeMillis(), System.currentTimeMillis());
        }

        // One SoundPool is shared through SoundHolder. It plays up to 20 streams at once on the
        // music stream.
        final int MAX_STREAMS = 20;
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(MAX_STREAMS);
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

        AudioAttributes audioAttributes = audioAttributesBuilder.build();
        builder.setAudioAttributes(audioAttributes);
        SoundHolder.soundPool = builder.build();

        TaskQueue.queue.post(new ActionTask(13));

        // AppHolder.app is set first because it is the value handed to initBillingClient.
        AppHolder.app = instance;
        AdapterHolder.getInstance().initBillingClient(AppHolder.app);
        android.support.v4.media.session.AppGate.resetBackSource(instance);

        //class model msg chat guide
        ModelGuideMsg.init(instance);

        MainApplication syncApp = instance;
        try {
            // A failure here is logged and startup continues.
            com.facebook.applinks.QuizSettings.applySoundSetting(syncApp);
        } catch (Exception e) {
            AppLog.error(syncApp, "error in sync: " + e.getMessage());
        }

        ModelNotifyImage.init(instance);

        ReviewHelper reviewHelper = ReviewHelper.getInstance();
        Context reviewContext = instance;
        // The ReviewManager is created once and reused, built from the application context or from
        // instance when that is null. requestReviewFlow finishes asynchronously and hands its
        // result to ReviewCompleteListener.
        if (reviewHelper.reviewManager == null) {
            Context applicationContext = reviewContext.getApplicationContext();
            Context context = applicationContext != null ? applicationContext : reviewContext;
            reviewHelper.reviewManager = ReviewManagerFactory.create(context);
        }
        Task task = reviewHelper.reviewManager.requestReviewFlow();
        task.addOnCompleteListener(new ReviewCompleteListener(reviewHelper, 24));


        if (!AdCountChecker.isEligible(instance)) {
            Prefs.put(instance, "", "", System.currentTimeMillis(), 0L);
        }

        MainApplication.isInitialized = true;
    }

    /**
     * Enables the SyncProvider component unless it is already explicitly enabled; a component
     * still in its default state also gets switched on. DONT_KILL_APP keeps the running process
     * alive during the change, and any exception is logged.
     */
    void checkEnableContactProvider() {
        try {
            Context context = getApplicationContext();
            ComponentName providerComponent = new ComponentName(context, SyncProvider.class);
            PackageManager pm = context.getPackageManager();
            int state = pm.getComponentEnabledSetting(providerComponent);
            if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                pm.setComponentEnabledSetting(
                        providerComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                );
            }
        } catch (Exception e) {
            AppLog.error(this, "checkEnableContactProvider error: " + e.getMessage());
        }
    }
}
