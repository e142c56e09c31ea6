/*
 * Handles uncaught exceptions by turning the throwable and its cause chain into one stack-trace
 * string and passing it to AppLog.report, but only after a gating check on the application. A
 * trace whose hash matches the last report is skipped. Traces that contain a known
 * foreground-service error are throttled per message, using timestamps kept in preferences.
 */
package app.crash;

import android.text.TextUtils;

import ads.AdCountChecker;

import logging.AppLog;

import prefs.Prefs;

import com.code.bibleproject.app.MainApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler{

   public MainApplication app;
   /**
    * Substrings matched against the full trace; each one keys its own timestamp in preferences.
    */
   public static final String[] foregroundServiceErrors = {
      "android.app.ForegroundServiceDidNotStartInTimeException: Context.startForegroundService() " +
      "did not then call Service.startForeground(): ServiceRecord",
      "android.app.RemoteServiceException: Context.startForegroundService() did not then call Service.startForeground()",
      "android.app.RemoteServiceException$BadForegroundServiceNotificationException: Bad notification",
      "android.app.RemoteServiceException$ForegroundServiceDidNotStartInTimeException: " +
      "Context.startForegroundService() did not then call Service.startForeground():",
      "android.app.RemoteServiceException: Bad notification"
   };
   /**
    * Hash of the last trace sent, starting at 0; only the immediately previous trace is compared.
    */
   public int lastReportHash;

   @Override public final void uncaughtException(Thread thread, Throwable e){
      // Nothing is reported when AdCountChecker rejects the app.
      if(!AdCountChecker.isAllowed(app)){
         return;
      }
      String trace = null;
      if(e != null){
         StringWriter out = new StringWriter();
         PrintWriter p = null;
         try{
            p = new PrintWriter(out);
            e.printStackTrace(p);
            // Each cause is printed again on its own after the full trace of e.
            Throwable t = e.getCause();
            while(t != null){
               t.printStackTrace(p);
               t = t.getCause();
            }
         } catch(Exception ignored){
         } finally{
            if(p != null){
               p.close();
            }
         }
         trace = out.toString();
      }
      final int hash;
      // A null or empty trace, or one with the same hash as the last report, is dropped.
      if(!TextUtils.isEmpty(trace) && (hash = trace.hashCode()) != lastReportHash){
         if(!TextUtils.isEmpty(trace)){
            // each known foreground-service crash is reported at most once every six hours
            for(String error : foregroundServiceErrors){
               if(trace.contains(error)){
                  if((System.currentTimeMillis() -
                      Prefs.get(MainApplication.instance, "f_r_cra_report",
                              error, 0L)) < (6*60*60*1000L)){
                     return;
                  }
                  // The timestamp is stored before the report is sent, so this message's
                  // throttling window starts now.
                  Prefs.put(MainApplication.instance,"f_r_cra_report", error,
                          System.currentTimeMillis(), System.currentTimeMillis());
               }
            }
         }
         // The hash is updated only when a report goes out; a throttled return leaves it
         // unchanged.
         lastReportHash = hash;
         AppLog.report(app, trace);
      }
   }
}
