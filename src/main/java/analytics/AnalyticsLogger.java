/*
 * Analytics calls only append the event name to the in-memory events list and write it to the
 * Android log. The class also keeps the true/false quiz position and widget removal times in
 * Prefs, and runs HTTP calls one at a time on a background thread.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listener.OnFailListener;
import app.listener.OnSuccessListener;
import logging.AppLog;
import prefs.Prefs;

// Analytics events are kept in memory and logged; nothing is sent out. Also holds the
// true/false quiz position, widget removal times and the app's HTTP helper.
public final class AnalyticsLogger {
    static final String TAG = "Analytics";
    /**
     * Every logEvent call appends its name here, so anything holding the list sees names in call
     * order. The synchronized wrapper lets callers on different threads add at the same time.
     */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void logEvent(Context context, String name, Bundle params) {
        events.add(name);
        // Params are printed through Bundle's toString after a space. A null Bundle logs the bare
        // name.
        Log.i(TAG, name + (params != null ? " " + params : ""));
    }

    public static void log(Context context, String name, Bundle params) {
        logEvent(context, name, params);
    }

    public static void logSimpleEvent(Context context, String name) {
        logEvent(context, name, null);
    }

    public static void logCustomEvent(Context context, String name) {
        logEvent(context, name, null);
    }

    public static void logTag(Context context, String name) {
        logEvent(context, name, null);
    }

    /**
     * Like the other aliases above, this passes straight to logEvent with no parameters.
     */
    public static void logEventOnce(Context context, String name) {
        logEvent(context, name, null);
    }

    // Position of the next true/false quiz, shared by Today, the widget, the quiz screen and
    // the daily reminder.
    public static int getTfQuizIndex(Context context) {
        // Reads file "f_tf_qz", key "k_tf_qz_i". A fresh install gets 0, so the quiz starts at its
        // first item.
        return Prefs.get(context, "f_tf_qz", "k_tf_qz_i", 0);
    }

    public static void setTfQuizIndex(int index, Context context) {
        Prefs.put(context, "f_tf_qz", "k_tf_qz_i", index, 0);
    }

    public static int getTFQuizIndex(Context context) {
        return getTfQuizIndex(context);
    }

    public static void setTFQuizIndex(int index, Context context) {
        setTfQuizIndex(index, context);
    }

    public static int getQuizStartIndex(Context context) {
        return getTfQuizIndex(context);
    }

    // A removed widget is not suggested again until the retry interval has passed.
    public static void logWidgetDeleted(Context context, String widget) {
        // The key is the widget name, so each widget keeps its own last removal time. A second
        // removal overwrites the first.
        Prefs.put(context, "f_w_rm", widget, System.currentTimeMillis(), 0L);
        Bundle params = new Bundle();
        params.putString("k_w", widget);
        // The event carries the widget name under "k_w".
        logEvent(context, "W_RM", params);
    }

    public static void logWidgetRemoved(Context context, String widget) {
        logWidgetDeleted(context, widget);
    }

    public static void clearConfig(Context context, String widget) {
        logWidgetDeleted(context, widget);
    }

    public static long getLastEventTime(Context context, String widget) {
        // Gives 0 for a widget never removed. Callers comparing against the retry interval then
        // see it as long past.
        return Prefs.get(context, "f_w_rm", widget, 0L);
    }

    public static long getLastPinTime(Context context, String widget) {
        return getLastEventTime(context, widget);
    }

    public static String getDateString() {
        return AppLog.dayKey();
    }

    // HTTP helper. The backend https://api.service.example, and any other host a caller names,
    // is reached at the address in the system property "api.base" (this machine by default).
    static final ExecutorService http = Executors.newSingleThreadExecutor();

    /**
     * Only the path and raw query of the given URL are kept. Scheme, host, port and fragment are
     * dropped. For example, path "/v1/items" with query "id=7" becomes the base followed by
     * "/v1/items?id=7". Without a query, no "?" is added.
     */
    public static String resolve(String url) {
        URI uri = URI.create(url);
        String query = uri.getRawQuery();
        return System.getProperty("api.base", "http://127.0.0.1:8080") + uri.getRawPath()
                + (query != null ? "?" + query : "");
    }

    public static Object fromJson(String json, Class<?> type) {
        // A new Gson is built on each call. A type that does not match the JSON makes Gson throw
        // to the caller.
        return new Gson().fromJson(json, type);
    }

    public static void postRequest(String url, JsonObject body, OnSuccessListener callback) {
        // No fail listener is passed, so a failed post is only logged.
        request(url, body.toString(), callback, null);
    }

    // The data-deletion request goes to the sign-up address; its "dlt" field tells it apart.
    public static void sendRequest(JsonObject body, OnFailListener fail, OnSuccessListener success) {
        request("https://api.service.example/req/signup", body.toString(), success, fail);
    }

    public static void fetch(String url, OnSuccessListener callback) {
        // A null body leaves output off, so HttpURLConnection sends a GET.
        request(url, null, callback, null);
    }

    static void request(String url, String body, OnSuccessListener success, OnFailListener fail) {
        // The executor has a single thread, so requests run strictly in submission order and a
        // slow one delays the rest. success and fail are also called on that thread, not on the UI
        // thread.
        http.execute(() -> {
            String data;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (body != null) {
                    // Turning output on makes HttpURLConnection send a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                // Any status outside 200–299 becomes an exception, so it ends up in the catch
                // below and goes to fail.
                if (code / 100 != 2) throw new IOException("HTTP " + code);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the loop.
                    for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
                    data = buffer.toString("UTF-8");
                }
            } catch (Exception e) {
                Log.w(TAG, url + ": " + e);
                if (fail != null) fail.onFail();
                return;
            }
            // This call sits outside the try, so an exception thrown by success is not reported
            // through fail.
            success.onSuccess(data);
        });
    }
}
