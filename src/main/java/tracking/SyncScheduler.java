package tracking;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.code.bibleproject.R;
import com.code.bibleproject.provider.SyncProvider;
import com.code.bibleproject.remote.PrefRemoteConfig;

import ads.AdCountChecker;
import ads.DispatchRunnable;
import app.notify.DailyNotifier;
import prayer.PrayerHelper;
import prefs.Prefs;
import types.TriggerSource;

/**
 * The wakes for the daily reminders. At start the keep-alive account is added and set to sync
 * hourly (an interval the code leaves open); every other wake (unlock, the 15-minute job, a sync,
 * boot) shows the next reminder in turn, after the remote delay, once the last one is older than
 * the remote cooldown.
 */
public final class SyncScheduler {
    public static final String ACCOUNT_TYPE = "com.code.bibleproject.account";

    public static void schedule(Context context, TriggerSource source) {
        if (source == TriggerSource.Application) {
            Account account = new Account(context.getString(R.string.app_name), ACCOUNT_TYPE);
            AccountManager.get(context).addAccountExplicitly(account, null, null);
            ContentResolver.setIsSyncable(account, SyncProvider.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, SyncProvider.AUTHORITY, true);
            ContentResolver.addPeriodicSync(account, SyncProvider.AUTHORITY, Bundle.EMPTY, 3600L);
            return;
        }
        if (!AdCountChecker.isEligible(context) || !PrayerHelper.isEnabled(context)) {
            return;
        }
        long lastShown = Prefs.get(context, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY", 0L);
        if (System.currentTimeMillis() - lastShown < PrefRemoteConfig.getScreenNotifyCDSeconds(context) * 1000L) {
            return;
        }
        int index = Prefs.get(context, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_INDEX", 0);
        DailyNotifier.notifyIndex = index;
        new Handler(Looper.getMainLooper()).postDelayed(
                new DispatchRunnable(22, context, DailyNotifier.notifyTypes[index % DailyNotifier.notifyTypes.length]),
                PrefRemoteConfig.getDailyNotifyDelaySeconds(context) * 1000L);
    }
}
