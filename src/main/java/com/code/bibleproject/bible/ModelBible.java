/*
 * Keeps one active Bible database for the app language and answers book, chapter, verse and
 * keyword queries against it, decrypting stored text before returning it. init must run first, in
 * a set order: it records the reading language and fills the shared text-size and font tables,
 * then chooses the per-language file names. It then opens the bundled, current and downloaded
 * databases, picks one by comparing their vc and configVersion, rebuilds the current database from
 * the winner and deletes the other files. The result goes into the static confBible, which every
 * query method reads. tryParseConfig checks a fetched LangConfig against confBible and may
 * download a newer database into the temporary file that the next init weighs.
 */
package com.code.bibleproject.bible;

import comparators.BookComparator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.bible.DB.BibleConst;
import com.code.bibleproject.bible.DB.BibleEntity;
import com.code.bibleproject.bible.DB.Database;
import com.code.bibleproject.bible.pojo.BookNamePojo;
import com.code.bibleproject.remote.LangConfig;
import com.code.bibleproject.remote.PrefRemoteConfig;

import files.FileUtil;

import settings.FontHelper;
import types.Language;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.AppLog;

import prayer.PrayerHelper;

import version.BibleVersionHolder;

public class ModelBible {
    /**
     * These four names are filled by initPath for the current language and are null until init
     * runs. The last three are bare file names that BibleUtil resolves in its database directory.
     */
    public static String bible_db_store_path_in_assets;
    public static String cur_bible_db_store_name_in_file_system;
    public static String assets_bible_db_store_name_in_file_system;
    public static String remote_bible_db_store_name_in_file_system;
    //圣经的语言版本字段，1-英语，2-西班牙语，3-葡萄牙语，4-法语
    public final static Integer TYPE_EN = 1;
    public final static Integer TYPE_ES = 2;
    public final static Integer TYPE_PT = 3;
    public final static Integer TYPE_FR = 4;
    /**
     * Set by init. initReadStatus reads it, and so does the assets fallback in getAssertConfBible
     * when it deletes a broken copy.
     */
    private static Context context;
    /**
     * The chosen database and its vc, configVersion and lang. It is null until init, and every
     * query method and tryParseConfig dereference it.
     */
    public static ConfBibleData confBible;

    /**
     * Returns -1 when o1 has the lower book number and 1 otherwise, including when the two numbers
     * are equal.
     */
    public static int compareByBookNum(BookNamePojo o1, BookNamePojo o2) {
        return compareBookNumbers(o1, o2);
    }

    private static int compareBookNumbers(BookNamePojo o1, BookNamePojo o2) {
            if (o1.getBookNum() < o2.getBookNum()) {
                return -1;
            }
            return 1;
    }

    /**
     * The keyword goes through BibleUtil.getEncryptionStr so that it is in the same form as the
     * stored verse text, which the read methods decrypt. The matching rows are decrypted before
     * they are returned.
     */
    public static List<BibleEntity> bibleSearch(String kw) {
        List<BibleEntity> temp = confBible.instance.biblesDao().bibleSearch(BibleUtil.getEncryptionStr(kw));
        return BibleUtil.decryptList(temp);
    }

    /**
     * Same flow as bibleSearch, limited to one book number.
     */
    public static List<BibleEntity> bibleSearchByBook(int bookNum, String kw) {
        List<BibleEntity> temp = confBible.instance.biblesDao().bibleSearchByBook(bookNum, BibleUtil.getEncryptionStr(kw));
        return BibleUtil.decryptList(temp);
    }

    /**
     * Treats a database as complete only when its verse total equals BIBLE_VERSE_COUNT and its
     * book total equals BIBLE_BOOK_COUNT. The book count is queried only after the verse count
     * matches, and a null config gives false.
     */
    private static boolean checkConfBibleValid(Context context, ConfBibleData curConf) {
        if (curConf == null) return false;
        int totalVerseCount = curConf.instance.biblesDao().getVerseTotalCount();
        if (totalVerseCount != BibleConst.BIBLE_VERSE_COUNT) return false;
        int totalBookCount = curConf.instance.biblesDao().getBookCount();
        return totalBookCount == BibleConst.BIBLE_BOOK_COUNT;

    }

    /**
     * True when the DAO reports at least one row for that book, chapter and verse.
     */
    public static boolean checkVerseDataExists(int book, int chapter, int verse) {
        return confBible.instance.biblesDao().getVerseExist(book, chapter, verse) > 0;
    }

    //返回值: 1 使用assets数据库, 2 使用当前数据库, 3 使用远端下载的数据库
    private static int chooseBestConf(ConfBibleData assetsConf, ConfBibleData curConf, ConfBibleData remoteConf) {
        // The assets candidate is the fallback in every branch below, so without it no choice can
        // be made.
        if (assetsConf == null) throw new RuntimeException("EMPTY ASSETS ERROR!") ;

        // With no download, current wins only when it has the same vc as assets and a
        // configVersion no lower. For example, assets cfg=2 with current cfg=2 gives 2, while
        // current cfg=1 gives 1.
        if (remoteConf == null) {
            if (curConf == null) {
                return 1;
            }

            if (assetsConf.vc == curConf.vc && assetsConf.configVersion <= curConf.configVersion) {
                return 2;
            } else {
                return 1;
            }
        }
        // With no current file, the download must match the assets vc and be strictly newer. For
        // example, assets cfg=2 with remote cfg=2 gives 1.
        if (curConf == null) {
            if (assetsConf.vc == remoteConf.vc && assetsConf.configVersion < remoteConf.configVersion) {
                return 3;
            } else {
                return 1;
            }
        }

        // Only assets and current share a vc. Current is kept unless assets has a higher
        // configVersion, so a tie goes to current.
        if (assetsConf.vc == curConf.vc && assetsConf.vc != remoteConf.vc) {
            if (assetsConf.configVersion > curConf.configVersion) {
                return 1;
            } else {
                return 2;
            }

        }
        // Only assets and the download share a vc, and the download needs a strictly higher
        // configVersion to win.
        if (assetsConf.vc != curConf.vc && assetsConf.vc == remoteConf.vc) {
            if (assetsConf.configVersion < remoteConf.configVersion) {
                return 3;
            } else {
                return 1;
            }
        }

        // When all three share a vc, the winner must be higher than assets. Current wins a tie
        // with remote, so with assets cfg=2 and current and remote both cfg=3, current is chosen.
        if (assetsConf.vc == curConf.vc && assetsConf.vc == remoteConf.vc) {

            if (curConf.configVersion > assetsConf.configVersion && curConf.configVersion >= remoteConf.configVersion) {
                return 2;
            }
            if (remoteConf.configVersion > assetsConf.configVersion && remoteConf.configVersion > curConf.configVersion) {
                return 3;
            }
        }

        // Every other mix falls back to assets. This covers current and remote sharing a vc that
        // differs from assets, and the all-equal case where neither beats assets.
        return 1;

    }

    /**
     * Builds a database named dbName from the file at filePath, choosing manual or standard
     * creation by a remote-config flag. getCurVC acts as a probe: if it throws, the database is
     * recreated manually, the flag and error are logged, and the probe runs again, so a second
     * failure propagates. Nothing is returned, and callers reopen the database by name through
     * getFileConfBileFromExistDb.
     */
    private static void createDbFromExistDbFile(String dbName, File filePath) {
        Database instance;
        if(PrefRemoteConfig.getIsManuallyCreateBibleDatabase(MainApplication.instance)){
            instance = Database.createInstanceManually(dbName, filePath);
        } else {
            instance = Database.createInstance(dbName, filePath);
        }

        try {
            instance.biblesDao().getCurVC();
        } catch (Exception e) {
            instance = Database.createInstanceManually(dbName, filePath);
            String str = "isManuallyCreateBibleDataBase:"+PrefRemoteConfig.getIsManuallyCreateBibleDatabase(MainApplication.instance)+"\n"+e.getMessage();
            AppLog.log(MainApplication.instance, str);

            instance.biblesDao().getCurVC();
        }
    }

    /**
     * Each name is paired with its 1-based position in the DAO list, so the third name gets book
     * number 3. A HashSet does not keep that order, so the list is sorted with BookComparator
     * before it is returned.
     */
    public static List<BookNamePojo> getAllBookName() {
        Set<BookNamePojo> set = new HashSet<>();
        List<String> bookNameEntities = confBible.instance.biblesDao().getAllBookNames();
        for (int i = 0; i < bookNameEntities.size(); i++) {
            BookNamePojo pojo = new BookNamePojo(bookNameEntities.get(i), i + 1);
            set.add(pojo);
        }
        List<BookNamePojo> list = new ArrayList<>(set);
        BookComparator comparator = new BookComparator(11);
        Collections.sort(list, comparator);
        return list;
    }

    /**
     * Opens the bundled database through the path chosen by the remote-config flag. If reading vc
     * throws, it deletes the on-device assets file, logs, recreates the database manually and
     * reads vc again. The finally block then fills configVersion and lang from whichever instance
     * is set at that point.
     */
    private static ConfBibleData getAssertConfBible() {
        ConfBibleData temp = new ConfBibleData();
        if(PrefRemoteConfig.getIsManuallyCreateBibleDatabase(MainApplication.instance)){
            temp.instance = Database.createAssetsInstanceManually();
        } else {
            temp.instance = Database.createAssetsInstance();
        }

        try{
            temp.vc = temp.instance.biblesDao().getCurVC();
        } catch (Exception e){
            BibleUtil.deleteDataBase(context, assets_bible_db_store_name_in_file_system);
            String str = "isManuallyCreateBibleDataBase:"+PrefRemoteConfig.getIsManuallyCreateBibleDatabase(MainApplication.instance)+"\n"+e.getMessage();
            AppLog.log(MainApplication.instance, str);

            temp.instance = Database.createAssetsInstanceManually();
            temp.vc = temp.instance.biblesDao().getCurVC();
        } finally {
            temp.configVersion = temp.instance.biblesDao().getCurConfigVersion();
            temp.lang = temp.instance.biblesDao().getCurLang();
        }

        return temp;
    }

    public static String getBookName(int book) {
        return confBible.instance.biblesDao().getBookName(book);
    }

    public static int getChapterCount(int book) {
        return confBible.instance.biblesDao().getChapterCount(book);
    }

    //上层用这个接口获取的是一个有意义的值, 而不需要直接调用 LangState.appLanguage
    public static int getCurrentBibleLanguageVersion() {
        // This lang.LangConfig is a fully qualified class, separate from the imported remote
        // LangConfig that tryParseConfig receives. Any language other than ES, PT or FR, English
        // included, maps to TYPE_EN.
        Language app = lang.LangConfig.language;
        if (app == Language.ES) return TYPE_ES;
        if (app == Language.PT) return TYPE_PT;
        if (app == Language.FR) return TYPE_FR;
        return TYPE_EN;

    }

    /**
     * Returns null when the named file is not present, which is how chooseBestConf learns that a
     * candidate is missing. Otherwise it opens the existing database and reads its three version
     * fields.
     */
    private static ConfBibleData getFileConfBileFromExistDb(Context context, String dbName) {
        if (BibleUtil.checkDatabaseExists(context, dbName)) {
            ConfBibleData temp = new ConfBibleData();
            temp.instance = Database.getExistInstance(dbName);
            temp.vc = temp.instance.biblesDao().getCurVC();
            temp.configVersion = temp.instance.biblesDao().getCurConfigVersion();
            temp.lang = temp.instance.biblesDao().getCurLang();
            return temp;
        }
        return null;
    }

    public static int getTotalBookCount() {
        return confBible.instance.biblesDao().getBookCount();
    }

    public static int getVerseCount(int book, int chapter) {
        return confBible.instance.biblesDao().getVerseCount(book, chapter);
    }

    public static List<BibleEntity> getVerseListByBook(int book) {
        List<BibleEntity> temp = confBible.instance.biblesDao().getBook(book);
        return BibleUtil.decryptList(temp);
    }

    public static List<BibleEntity> getVerseListByBookAndChapter(int book, int chapter) {
        List<BibleEntity> temp = confBible.instance.biblesDao().getBookAndChapter(book, chapter);
        return BibleUtil.decryptList(temp);
    }

    /**
     * The stored string is decrypted before it is returned, as in the list readers above.
     */
    public static String getVerseValue(int book, int chapter, int verse) {
        String temp = confBible.instance.biblesDao().getVerseValue(book, chapter, verse);
        return BibleUtil.getDecryptionStr(temp);
    }
    /**
     * The result is null when no row matches. Otherwise its text is replaced in place with the
     * decrypted form.
     */
    public static BibleEntity getVerseValueEntity(int book, int chapter, int verse) {
        BibleEntity temp = confBible.instance.biblesDao().getVerseEntity(book, chapter, verse);
        if (temp != null) {
            temp.setText(BibleUtil.getDecryptionStr(temp.getText()));
        }
        return temp;
    }

    /**
     * The order matters: initPath must run before readLatestValidConfBibleData, because that
     * method reads the file-name fields. The chosen vc and configVersion are then copied into
     * BibleVersionHolder.
     */
    public static void init(Context context) {
        ModelBible.context = context;
        initReadStatus();
        initPath();
        confBible = readLatestValidConfBibleData(ModelBible.context);
        BibleVersionHolder.versions.curVc = confBible.vc;
        BibleVersionHolder.versions.curConfigVersion = confBible.configVersion;
        checkConfBibleValid(ModelBible.context, confBible);

    }

    /**
     * ES, PT and FR each get their own set of files, and every other language uses the English
     * set. For PT the current file is bible_data_pt.db, the bundled copy is
     * bible_data_assets_pt.db and the download target is tmp_bible_data_pt.db, so no language
     * touches another language's files.
     */
    private static void initPath() {
        Language app = lang.LangConfig.language;
        if (app == Language.ES) {
            bible_db_store_path_in_assets = "bible/bible_data_es.db";
            cur_bible_db_store_name_in_file_system = "bible_data_es.db";
            assets_bible_db_store_name_in_file_system = "bible_data_assets_es.db";
            remote_bible_db_store_name_in_file_system = "tmp_bible_data_es.db";
        } else if (app == Language.PT) {
            bible_db_store_path_in_assets = "bible/bible_data_pt.db";
            cur_bible_db_store_name_in_file_system = "bible_data_pt.db";
            assets_bible_db_store_name_in_file_system = "bible_data_assets_pt.db";
            remote_bible_db_store_name_in_file_system = "tmp_bible_data_pt.db";
        } else if (app == Language.FR) {
            bible_db_store_path_in_assets = "bible/bible_data_fr.db";
            cur_bible_db_store_name_in_file_system = "bible_data_fr.db";
            assets_bible_db_store_name_in_file_system = "bible_data_assets_fr.db";
            remote_bible_db_store_name_in_file_system = "tmp_bible_data_fr.db";
        } else {
            bible_db_store_path_in_assets = "bible/bible_data_en.db";
            cur_bible_db_store_name_in_file_system = "bible_data_en.db";
            assets_bible_db_store_name_in_file_system = "bible_data_assets_en.db";
            remote_bible_db_store_name_in_file_system = "tmp_bible_data_en.db";
        }
    }

    /**
     * Stores the language type, 1 to 4, under VERSION in the Key_Read_Status preferences. apply
     * writes it asynchronously.
     */
    private static void initReadStatus() {
        SharedPreferences sp = ModelBible.context.getSharedPreferences("Key_Read_Status", Context.MODE_PRIVATE);
        int version = getCurrentBibleLanguageVersion();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("VERSION", version);
        editor.apply();

        // getDimensionPixelSize gives pixels, and the other sizes step from it by 5. For example,
        // a base of 40 gives small 35, xsmall 30, large 45 and xxxlarge 60.
        float baseTextSize = ModelBible.context.getResources().getDimensionPixelSize(R.dimen.sp_base_text);
        PrayerHelper.textSizeMedium = baseTextSize;
        PrayerHelper.textSizeLarge = baseTextSize + 5;
        PrayerHelper.textSizeSmall = baseTextSize - 5;
        PrayerHelper.textSizeXSmall = baseTextSize - 10;
        PrayerHelper.textSizeXLarge = baseTextSize + 10;
        PrayerHelper.textSizeXxLarge = baseTextSize + 15;
        PrayerHelper.textSizeXxxLarge = baseTextSize + 20;
        //字体初始化
        FontHelper.fontKarmaRegular = R.font.karma_regular;
        FontHelper.fontInriaSerif = R.font.inria_serif;
        FontHelper.fontGentium = R.font.gentium;
        FontHelper.fontHonorSans = R.font.honor_sans;
        FontHelper.fontEmberRegular = R.font.ember_regular;
        FontHelper.fontSegoeUi = R.font.segoe_ui;
        FontHelper.fontTimes = R.font.times;
        // The two maps share indices 1 to 7, so a display name resolves to a resource through its
        // index: Gentium maps to 3, which maps to R.font.gentium. FontHelper.init is called only
        // after both maps are filled.
        HashMap fontNameIndexMap = FontHelper.fontNameIndexMap;
        fontNameIndexMap.put("Karma Regular", 1);
        fontNameIndexMap.put("Inria Serif", 2);
        fontNameIndexMap.put("Gentium", 3);
        fontNameIndexMap.put("Honor Sans", 4);
        fontNameIndexMap.put("Ember Regular", 5);
        fontNameIndexMap.put("Segoe UI", 6);
        fontNameIndexMap.put("Times", 7);
        HashMap fontIndexResMap = FontHelper.fontIndexResMap;
        fontIndexResMap.put(1, R.font.karma_regular);
        fontIndexResMap.put(2, R.font.inria_serif);
        fontIndexResMap.put(3, R.font.gentium);
        fontIndexResMap.put(4, R.font.honor_sans);
        fontIndexResMap.put(5, R.font.ember_regular);
        fontIndexResMap.put(6, R.font.segoe_ui);
        fontIndexResMap.put(7, R.font.times);
        FontHelper.init(ModelBible.context);

    }

    //选出最合适的数据库, 将其生成为cur数据库, 并删除其他数据库
    private static ConfBibleData readLatestValidConfBibleData(Context context) {
        // The assets candidate is always built, while current and remote are null when their files
        // are absent.
        ConfBibleData assetsConf = getAssertConfBible();
        ConfBibleData curConf = getFileConfBileFromExistDb(context, cur_bible_db_store_name_in_file_system);
        ConfBibleData remoteConf = getFileConfBileFromExistDb(context, remote_bible_db_store_name_in_file_system);
        int conf = chooseBestConf(assetsConf, curConf, remoteConf);
        // chooseBestConf returns only 1, 2 or 3 or throws, so one of the cases below always
        // replaces this value.
        ConfBibleData result = curConf;


        switch (conf) {
            // Removing the old current file first leaves its name free for the copy. The bundled
            // copy is deleted only after createDbFromExistDbFile has read it.
            case 1:
                BibleUtil.deleteDataBase(context, cur_bible_db_store_name_in_file_system);
                BibleUtil.deleteDataBase(context, remote_bible_db_store_name_in_file_system);
                createDbFromExistDbFile(cur_bible_db_store_name_in_file_system, new File(BibleUtil.getDataBasePath() + assets_bible_db_store_name_in_file_system));
                BibleUtil.deleteDataBase(context, assets_bible_db_store_name_in_file_system);
                //result始终是重新生成的cur数据库
                result = getFileConfBileFromExistDb(context, cur_bible_db_store_name_in_file_system);
                break;
            // The already-open current database is kept as is, and only the other two files are
            // removed.
            case 2:
                BibleUtil.deleteDataBase(context, assets_bible_db_store_name_in_file_system);
                BibleUtil.deleteDataBase(context, remote_bible_db_store_name_in_file_system);
                result = curConf;
                break;
            // Same steps as case 1, but the source is the downloaded file, which is deleted after
            // it has been copied into the current name.
            case 3:
                BibleUtil.deleteDataBase(context, assets_bible_db_store_name_in_file_system);
                BibleUtil.deleteDataBase(context, cur_bible_db_store_name_in_file_system);
                createDbFromExistDbFile(cur_bible_db_store_name_in_file_system, new File(BibleUtil.getDataBasePath() + remote_bible_db_store_name_in_file_system));
                BibleUtil.deleteDataBase(context, remote_bible_db_store_name_in_file_system);
                //result始终是重新生成的cur数据库
                result = getFileConfBileFromExistDb(context, cur_bible_db_store_name_in_file_system);
                break;
        }
        return result;
    }

    public static void tryParseConfig(LangConfig localConfig) {

        // The remote versions are recorded before any checks, so BibleVersionHolder shows them
        // even when nothing is downloaded.
        if (localConfig == null) return;
        //从服务器获取的数据先存放在这里, 本地APP获取的版本数据仍然是原来的
        BibleVersionHolder.versions.remoteVc = localConfig.vc;
        BibleVersionHolder.versions.remoteConfigVersion = localConfig.configVersion;
        // A download goes ahead only when the vc matches the active database, the configVersion is
        // strictly higher and lang equals the app country code. For example, an active vc=5/cfg=3
        // with a config of vc=5/cfg=4 proceeds, while cfg=3 stops here.
        if (!(localConfig.vc == confBible.vc && localConfig.configVersion > confBible.configVersion && localConfig.lang
                .equals(lang.LangConfig.countryCode))) {
            return;
        }

        if (TextUtils.isEmpty(localConfig.url)) return;

        // The file is saved under the temporary name in the database directory. The active
        // database is not swapped here, and the next init weighs this file as its remote
        // candidate.
        BibleUtil.sendFileDownloadRequest(localConfig.url, ModelBible.remote_bible_db_store_name_in_file_system,
                BibleUtil.getDataBasePath(), new BibleUtil.OnDownloadFileListener() {
                    @Override
                    public void onDownloadFailed() {

                    }

                    // The downloaded file is kept only if it opens as a database and its vc,
                    // configVersion and lang equal the config, and it has full verse and book
                    // counts. In every other case it is deleted.
                    @Override
                    public void onDownloadSuccess(File file) {

                        //只有config中的json和这里从数据库查询到的完全一致才算真的最新
                        if (BibleUtil.checkDatabaseExists(MainApplication.instance, remote_bible_db_store_name_in_file_system)) {
                            ConfBibleData remoteConfig = getFileConfBileFromExistDb(MainApplication.instance, remote_bible_db_store_name_in_file_system);

                            if (remoteConfig == null) {    //remoteConfig都为null了, 就删除这个临时文件
                                if (!TextUtils.isEmpty(file.getPath())) {
                                    FileUtil.delete(new File(file.getPath()));
                                }
                                return;
                            }

                            // These values are recorded before the consistency checks, so they
                            // remain even when the file is then deleted.
                            BibleVersionHolder.versions.downloadedVc = remoteConfig.vc;
                            BibleVersionHolder.versions.downloadedConfigVersion = remoteConfig.configVersion;

                            //不一致或数据不完整时删除这个临时文件
                            if (localConfig.vc != remoteConfig.vc
                                    || localConfig.configVersion != remoteConfig.configVersion
                                    || !localConfig.lang.equals(remoteConfig.lang)
                                    || !checkConfBibleValid(MainApplication.instance, remoteConfig)) {
                                if (!TextUtils.isEmpty(file.getPath())) {
                                    FileUtil.delete(new File(file.getPath()));
                                }
                            }

                        }


                    }

                    @Override
                    public void onDownloading(int progress) {

                    }
                });

    }
}
