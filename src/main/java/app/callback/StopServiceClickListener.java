/*
 * Click handler for a CoreForegroundServiceActivity whose action is picked by the mode. Mode 0
 * stops UsageRecordNotificationService and closes the screen. Any other mode only dismisses the
 * activity's dialog, if one exists.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.CoreForegroundServiceActivity;
import com.code.bibleproject.service.UsageRecordNotificationService;

import analytics.AnalyticsLogger;

public final class StopServiceClickListener implements View.OnClickListener {

    public final int mode;
    public final CoreForegroundServiceActivity activity;

    public StopServiceClickListener(CoreForegroundServiceActivity coreForegroundServiceActivity, int i) {
        this.mode = i;
        this.activity = coreForegroundServiceActivity;
    }

    @Override
    public final void onClick(View view) {
        CoreForegroundServiceActivity coreForegroundServiceActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Order: the service is stopped first, the dialog is dismissed if present, and the
                // activity is closed. Then ClientUtil.g() runs and the SP_C_S_C_F_S event is
                // logged with no parameters.
                coreForegroundServiceActivity.stopService(new Intent(coreForegroundServiceActivity, UsageRecordNotificationService.class));
                Dialog dialog = coreForegroundServiceActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                coreForegroundServiceActivity.close();
                com.facebook.appevents.ClientUtil.g();
                AnalyticsLogger.logEvent(coreForegroundServiceActivity, "SP_C_S_C_F_S", null);
                return;
            default:
                Dialog dialog2 = coreForegroundServiceActivity.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
