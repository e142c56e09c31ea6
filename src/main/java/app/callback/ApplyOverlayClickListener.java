/*
 * Click handler for the full-screen overlay prompt, mirroring the card version. Action 0 logs an
 * event, then either opens the overlay-permission settings or, if permission is already held,
 * closes the screen. It then replaces any running permission poll with a new one that reports to
 * TaskRunnable code 10. Any other action logs a skip event and closes the screen.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.activity.ApplyOverlayActivity;

import analytics.AnalyticsLogger;
import config.FloatWindowChecker;
import app.tasks.TaskRunnable;

public final class ApplyOverlayClickListener implements View.OnClickListener{
    public final int action; public final ApplyOverlayActivity activity;
    public ApplyOverlayClickListener(ApplyOverlayActivity a,int i){this.action=i;this.activity=a;}

    @Override public final void onClick(View v){
        ApplyOverlayActivity a=this.activity;
        switch(action){

            case 0: {
                AnalyticsLogger.logEvent(a,"A_O_G_S",null);
                if(!FloatWindowChecker.canDrawOverlays(a)) FloatWindowChecker.openPermissionSettings(true,a);
                else a.onBackPressed();
                int _ignore=ApplyOverlayActivity.unusedCode;

                // replace any earlier permission watch
                if(a.pendingTask!=null){
                    a.pendingTask.cancel(true);
                    a.pendingTask=null;
                }

                // Started whether or not permission was already granted. Only the callback code,
                // 10, differs from the card listener.
                a.pendingTask=FloatWindowChecker.pollPermission(a,new TaskRunnable(this,10));
            } break;

            default: {
                AnalyticsLogger.logEvent(a,"A_O_A_SK",null);
                a.onBackPressed();
            } break;
        }
    }
}
