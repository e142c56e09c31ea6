package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.chat.db.ChatData;
import com.code.bibleproject.dailycomm.db.DailyCommDatabase;
import com.code.bibleproject.free_prayer.db.FreePrayDatabase;
import com.code.bibleproject.my_prayer.db.MyPrayersDatabase;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.robolectric.Robolectric;

// Helpers of the daily screens' tests.
final class DailyScreens {
    static final TimeZone zone = TimeZone.getDefault();

    // As in a new process: the databases open afresh (Robolectric keeps static fields), the clock is local.
    static void fresh() {
        TimeZone.setDefault(zone);
        DailyCommDatabase.instance = null;
        FreePrayDatabase.instance = null;
        MyPrayersDatabase.instance = null;
        ChatData.instance = null;
    }

    // Puts the local clock at hour:30 (the date may move with it).
    static void clockAt(int hour) {
        long minutes = System.currentTimeMillis() / 60000 % 1440;
        long offset = ((hour * 60 + 30 - minutes) % 1440 + 1440) % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) ((offset > 720 ? offset - 1440 : offset) * 60000), "test"));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    // The screen the activity started last, which must be of the type given.
    static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
