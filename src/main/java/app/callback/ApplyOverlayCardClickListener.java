/*
 * Click handler for the card-style overlay prompt. Action 0 logs an event, then opens the
 * overlay-permission settings if permission is missing, or closes the screen if it is already
 * held. In both cases it then starts a fresh permission poll that reports to TaskRunnable code 11.
 * Any other action logs a skip event and closes the screen.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.activity.ApplyOverlayCardActivity;

import analytics.AnalyticsLogger;
import config.FloatWindowChecker;
import app.tasks.TaskRunnable;

public final class ApplyOverlayCardClickListener implements View.OnClickListener{
    public final int action;public final ApplyOverlayCardActivity activity;
    public ApplyOverlayCardClickListener(ApplyOverlayCardActivity a,int i){this.action=i;this.activity=a;}

    @Override public final void onClick(View v){
        ApplyOverlayCardActivity a=this.activity;
        switch(action){

            case 0: {
                AnalyticsLogger.logEvent(a,"A_PP_O_G_S",null);
                if(!FloatWindowChecker.canDrawOverlays(a)) FloatWindowChecker.openPermissionSettings(true,a);
                else a.onBackPressed();
                int _ignore=ApplyOverlayCardActivity.unusedCode;

                // replace any earlier permission watch
                if(a.pendingTask!=null){
                    a.pendingTask.cancel(true);
                    a.pendingTask=null;
                }

                // The poll is started even on the path where onBackPressed already ran, because
                // the permission check above does not return early.
                a.pendingTask=FloatWindowChecker.pollPermission(a,new TaskRunnable(this,11));
            } break;

            default: {
                AnalyticsLogger.logEvent(a,"A_O_PP_SK",null);
                a.onBackPressed();
            } break;
        }
    }
}
