/*
 * Static helpers around the Bible database files: locating and deleting them, copying an asset or
 * another file into place, and downloading one on a worker thread. Both copy paths and the
 * download go through the private copy method, which creates the target's parent directory and
 * overwrites the target.
 */
package com.code.bibleproject.bible;

import android.content.Context;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.DB.BibleEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import analytics.AnalyticsLogger;

// File helpers for the Bible databases. The verse-text helpers hand the text on as it is.
public class BibleUtil {

    public interface OnDownloadFileListener {
        void onDownloadFailed();

        void onDownloadSuccess(File file);

        void onDownloading(int progress);
    }

    /**
     * These three are identity transforms: each returns the very object it was given.
     */
    public static String getEncryptionStr(String text) {
        return text;
    }

    public static String getDecryptionStr(String text) {
        return text;
    }

    public static List<BibleEntity> decryptList(List<BibleEntity> list) {
        return list;
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    // The databases directory, ending with a separator.
    public static String getDataBasePath() {
        // Asks for the path of a database named x only to take its parent directory; no such file
        // needs to exist.
        return MainApplication.instance.getDatabasePath("x").getParent() + File.separator;
    }

    public static boolean checkDatabaseExists(Context context, String name) {
        return context.getDatabasePath(name).exists();
    }

    public static void deleteDataBase(Context context, String name) {
        context.deleteDatabase(name);
    }

    public static void copyFile2OtherFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            copy(in, to);
        }
    }

    public static void readBibleToInnerFile(String assetPath, File to) throws IOException {
        try (InputStream in = MainApplication.instance.getAssets().open(assetPath)) {
            copy(in, to);
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        // Parent directories are created first because FileOutputStream does not create them; an
        // existing target is truncated.
        to.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    // Downloads url, through the app's HTTP helper, into dir/name on a background thread.
    public static void sendFileDownloadRequest(String url, String name, String dir, OnDownloadFileListener listener) {
        new Thread(() -> {
            File file = new File(dir, name);
            try (InputStream in = new URL(AnalyticsLogger.resolve(url)).openStream()) {
                copy(in, file);
                // Progress is reported once, as 100, and only after the whole file is written.
                listener.onDownloading(100);
                listener.onDownloadSuccess(file);
            } catch (Exception e) {
                // Any exception, including one thrown by a listener callback above, deletes the
                // partial file and reports failure; every callback runs on this worker thread, not
                // the main thread.
                file.delete();
                listener.onDownloadFailed();
            }
        }).start();
    }
}
