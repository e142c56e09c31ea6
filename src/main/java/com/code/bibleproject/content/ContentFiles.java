package com.code.bibleproject.content;

import android.content.Context;
import android.text.TextUtils;

import com.code.bibleproject.app.MainApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Objects;

import analytics.AnalyticsLogger;
import lang.LangConfig;

// Reads the content configs: the bundled asset, or a downloaded copy kept in the files directory.
public final class ContentFiles {
    private static final Gson gson = new Gson();

    // "quiz/quiz" gives "quiz/quiz_en.json" for English.
    public static String asset(String base) {
        return base + "_" + LangConfig.language.name().toLowerCase(Locale.ROOT) + ".json";
    }

    /**
     * The bundled asset must be valid. A downloaded copy is used only when it has the same vc and
     * language and a higher configVersion; otherwise it is deleted.
     */
    public static <T extends ConfData> T load(Context context, String assetPath, String fileName, Class<T> cls) {
        T data = null;
        try (InputStream in = context.getAssets().open(assetPath)) {
            data = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), cls);
        } catch (Exception ignored) {
        }
        if (data == null) {
            throw new RuntimeException("Invalid content asset " + assetPath);
        }
        File file = new File(context.getFilesDir(), fileName);
        T downloaded = null;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                downloaded = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), cls);
            } catch (Exception ignored) {
            }
        }
        if (downloaded != null && downloaded.vc == data.vc && downloaded.configVersion > data.configVersion
                && Objects.equals(downloaded.lang, data.lang)) {
            return downloaded;
        }
        file.delete();
        return data;
    }

    public static <T extends ConfData> T parse(String json, Class<T> cls) {
        try {
            T data = gson.fromJson(json, cls);
            return data != null && data.isValid() ? data : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches a remote config only for the vc and language in use, a higher configVersion and a
     * non-empty url (lang is null for configs without a language). A valid reply of the announced
     * version is saved; the model picks it up on the next start.
     */
    public static void update(ConfData current, int vc, int configVersion, String lang, String url,
                              String fileName, Class<? extends ConfData> cls) {
        if (vc != current.vc || configVersion <= current.configVersion || !Objects.equals(lang, current.lang)
                || TextUtils.isEmpty(url)) {
            return;
        }
        AnalyticsLogger.fetch(url, body -> {
            ConfData data = parse(body, cls);
            if (data == null || data.vc != vc || data.configVersion != configVersion || !Objects.equals(data.lang, lang)) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(new File(MainApplication.instance.getFilesDir(), fileName))) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        });
    }

    // Daily content turns over once a day: the same date always gives the same index.
    public static int dayIndex(int year, int month, int day, int size) {
        long days = LocalDate.of(year, 1, 1).plusMonths(month - 1).plusDays(day - 1).toEpochDay();
        return (int) Math.floorMod(days, (long) size);
    }
}
