/*
 * Stores remotely configurable settings in one preferences file and reads them back through typed
 * getters that fall back to compiled-in defaults when nothing has been written. Remote values come
 * in through the four typed dispatchers at the end (boolean, long, int and String). Each switches
 * on the key string and calls the matching setter, and a key with no case is dropped without a
 * write. All getters and setters pass the same File_Remote_Config name to Prefs, so every setting
 * lives in one shared store. The ad unit list setters also reset AdRotation state, but only when a
 * non-empty list differs from the stored one.
 */
package com.code.bibleproject.remote;

import ads.AdRotation;

import android.content.Context;
import android.text.TextUtils;

import prefs.Prefs;

/**
 * Remote Config Default Values
 */

public class PrefRemoteConfig {
    /**
     *  Remote Pref File Name
     */
    static final String File_Remote_Config = "rt_cf_f";

    /**
     * remote config key and default value.
     */
    
    //region Firebase Settings

    /**
     *  远程配置更新时间间隔（秒）
     */
    public static final String Key_Config_Request_Interval = "k_c_r_i";
    /**
     * Held as a long count of seconds, and this class does no unit conversion. A caller that needs
     * milliseconds multiplies it itself: 86400 × 1000 = 86,400,000 ms.
     */
    public static final long DefValue_Config_Request_Interval_Seconds = 86400;//1天，单位秒
    /**
     * Returns the last value written under Key_Config_Request_Interval, or the one-day default
     * when nothing has been written. Remote updates reach it through setLongRemotePref, so the
     * remote value must arrive typed as long. An int-typed call to setIntRemotePref with this key
     * matches no case there.
     */
    public static long getConfigRequestIntervalSeconds ( Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Config_Request_Interval , DefValue_Config_Request_Interval_Seconds );
    }
    /**
     * Public, so code outside the dispatchers can write the interval directly. The default is
     * handed to Prefs.put together with the value, as in every setter here.
     */
    public static void setConfigRequestIntervalSeconds ( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Config_Request_Interval , value , DefValue_Config_Request_Interval_Seconds );
    }

    /**
     *  远程配置请求失败时间间隔（秒）
     */
    public static final String Key_Config_Request_Failed_Interval = "k_c_r_f_i";
    /**
     * 3600 seconds is one twenty-fourth of the 86400-second normal interval. With both defaults in
     * place, the retry window after a failure is 24 times shorter than the regular refresh window.
     */
    public static final long DefValue_Config_Request_Failed_Interval_Seconds = 3600;//1小时，单位秒
    /**
     * Same lookup pattern as the regular interval, but under its own key. The two intervals change
     * independently when remote values arrive.
     */
    public static long getConfigRequestFailedIntervalSeconds ( Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Config_Request_Failed_Interval , DefValue_Config_Request_Failed_Interval_Seconds );
    }
    /**
     * Reached from setLongRemotePref under Key_Config_Request_Failed_Interval. It is also public
     * for direct callers.
     */
    public static void setConfigRequestFailedIntervalSeconds ( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Config_Request_Failed_Interval , value , DefValue_Config_Request_Failed_Interval_Seconds );
    }

    //endregion



    //region App Switch Settings

    /**
     *  Bible App：每日通知延迟秒数
     */
    public static final String Key_Daily_Notify_Delay_Seconds = "v16_d_n_d_s";
    /**
     * A zero default means no delay until a remote value is stored. This key is routed only by
     * setIntRemotePref, so a long-typed remote value under it is ignored.
     */
    public static final int DefValue_Daily_Notify_Delay_Seconds = 0;//单位秒
    /**
     * 读取每日通知的延迟秒数
     */
    public static int getDailyNotifyDelaySeconds ( Context context ) {
        // Returns the stored int, or 0 when nothing is stored. The value is in seconds, so a
        // caller that schedules in milliseconds must scale it, for example 90 s becomes 90,000 ms.
        return Prefs.get ( context , File_Remote_Config , Key_Daily_Notify_Delay_Seconds , DefValue_Daily_Notify_Delay_Seconds );
    }
    /**
     * Public setter, also the target of the Key_Daily_Notify_Delay_Seconds case in
     * setIntRemotePref.
     */
    public static void setDailyNotifyDelaySeconds ( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Daily_Notify_Delay_Seconds , value , DefValue_Daily_Notify_Delay_Seconds );
    }

    /**
     *  API Ad Mapping Native Ad On Off
     */
    public static final String Key_Enable_Content_Mapping_Native = "k_e_c_m_n";
    /**
     * False unless a remote true is written through the Key_Enable_Content_Mapping_Native case of
     * setBooleanRemotePref, or by a direct call to the public setter.
     */
    public static final boolean DefValue_Enable_Content_Mapping_Native = false;
    public static boolean getEnable_Content_Mapping_Native(Context context ) {
        // Reads the flag from the shared remote-config file and falls back to false when it is
        // absent.
        return Prefs.get ( context , File_Remote_Config , Key_Enable_Content_Mapping_Native , DefValue_Enable_Content_Mapping_Native );
    }
    public static void setEnable_Content_Mapping_Native( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Enable_Content_Mapping_Native , value , DefValue_Enable_Content_Mapping_Native );
    }

    /**
     *  Pop Apply Notify 间隔（秒）
     */
    public static final String Key_Pop_Apply_Notify_Interval_Seconds = "k_p_a_n_i_s";
    /**
     * 28800 seconds is 8 × 3600. Held as an int of seconds, so any remote value up to
     * Integer.MAX_VALUE fits without overflow inside this class.
     */
    public static final int DefValue_Pop_Apply_Notify_Interval_Seconds = 28800;//8小时，单位秒
    public static int getPopApplyNotifyIntervalSeconds(Context context ) {
        // Returns the stored interval in seconds, or 28800 when none is stored. The dispatcher
        // reaches the setter through setIntRemotePref only.
        return Prefs.get ( context , File_Remote_Config , Key_Pop_Apply_Notify_Interval_Seconds , DefValue_Pop_Apply_Notify_Interval_Seconds );
    }
    public static void setPopApplyNotifyIntervalSeconds( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Pop_Apply_Notify_Interval_Seconds , value , DefValue_Pop_Apply_Notify_Interval_Seconds );
    }

    /**
     * 退出时 Pop Apply Notify 间隔（秒）
     */
    public static final String Key_Quit_Pop_Apply_Notify_Interval_Seconds = "k_q_p_a_n_i_s";
    /**
     * Same 28800-second default as the non-quit interval, but a separate key. A remote update to
     * one leaves the other unchanged.
     */
    public static final int DefValue_Quit_Pop_Apply_Notify_Interval_Seconds = 28800;//8小时，单位秒
    public static int getQuitPopApplyNotifyIntervalSeconds(Context context ) {
        // Reads only Key_Quit_Pop_Apply_Notify_Interval_Seconds. It never consults the non-quit
        // interval, even when that one has been changed remotely.
        return Prefs.get ( context , File_Remote_Config , Key_Quit_Pop_Apply_Notify_Interval_Seconds , DefValue_Quit_Pop_Apply_Notify_Interval_Seconds );
    }
    public static void setQuitPopApplyNotifyIntervalSeconds( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Quit_Pop_Apply_Notify_Interval_Seconds , value , DefValue_Quit_Pop_Apply_Notify_Interval_Seconds );
    }

    /**
     *  是否申请悬浮窗权限
     */
    public static final String Key_Apply_Float_Window_Permission = "a_f_w_p";
    /**
     * True by default. The setter is private, so apart from this default only the
     * Key_Apply_Float_Window_Permission case in setBooleanRemotePref can change what the getter
     * returns.
     */
    public static final boolean DefValue_Apply_Float_Window_Permission = true;
    public static boolean getApplyFloatWindowPermission(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Apply_Float_Window_Permission , DefValue_Apply_Float_Window_Permission );
    }
    /**
     * Private, so setBooleanRemotePref is its only caller in the shown code.
     */
    private static void setApplyFloatWindowPermission( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Apply_Float_Window_Permission , value , DefValue_Apply_Float_Window_Permission );
    }

    /**
     *  是否使用悬浮窗通知
     */
    public static final String Key_Use_Float_Window_Notification = "u_f_w_n";
    /**
     * Also true by default and also written only through a private setter. Remote config is the
     * only way to turn it off.
     */
    public static final boolean DefValue_Use_Float_Window_Notification = true;
    public static boolean getUseFloatWindowNotification(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Use_Float_Window_Notification , DefValue_Use_Float_Window_Notification );
    }
    /**
     * Private setter, called from the Key_Use_Float_Window_Notification case of
     * setBooleanRemotePref.
     */
    private static void setUseFloatWindowNotification( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Use_Float_Window_Notification , value , DefValue_Use_Float_Window_Notification );
    }

    /**
     *  是否手动创建 Bible 数据库
     */
    public static final String Key_Is_Manually_Create_Bible_DB = "k_m_c_b";
    /**
     * False by default. Unlike most boolean setters in this class, its setter is public, so it can
     * be changed both remotely and directly.
     */
    public static final boolean DefValue_Is_Manually_Create_Bible_DB = false;
    public static boolean getIsManuallyCreateBibleDatabase(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Is_Manually_Create_Bible_DB , DefValue_Is_Manually_Create_Bible_DB );
    }
    /**
     * Target of the Key_Is_Manually_Create_Bible_DB case in setBooleanRemotePref, and callable
     * elsewhere because it is public.
     */
    public static void setIsManuallyCreateBibleDatabase( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Is_Manually_Create_Bible_DB , value , DefValue_Is_Manually_Create_Bible_DB );
    }

    //endregion

    //region IAD Loading Settings

    /**
     *  Aim IAD Loading Split Networks
     */
    public static final String Key_Aim_IAD_Loading_Networks = "a_i_l_n_v12";
    /**
     * The String default is returned as-is when nothing is stored under
     * Key_Aim_IAD_Loading_Networks.
     */
    public static final String DefValue_Aim_IAD_Loading_Networks = "";
    public static String getAimIADLoadingNetworks(Context context ) {
        // Returns the raw stored string. This class does no splitting or parsing of it, so callers
        // interpret its format.
        return Prefs.get ( context , File_Remote_Config , Key_Aim_IAD_Loading_Networks , DefValue_Aim_IAD_Loading_Networks );
    }
    /**
     * Private and unguarded. Whatever string setStringRemotePref passes, empty included, goes
     * straight to Prefs.put, because there is no TextUtils.isEmpty check like the unit array
     * setters have.
     */
    private static void setAimIADLoadingNetworks( Context context , String value ) {
        Prefs.put ( context , File_Remote_Config , Key_Aim_IAD_Loading_Networks , value , DefValue_Aim_IAD_Loading_Networks );
    }

    /**
     * IAD Loading Request Interval（MS）
     */
    public static final String Key_IAD_Loading_Interval_Millis = "i_l_i_m_v12";
    /**
     * This setting is in milliseconds while its neighbours use hours or seconds. The 1000 ms
     * default equals 1 second, so a remote value of 2 would mean 2 ms, not 2 seconds.
     */
    public static final long DefValue_IAD_Loading_Interval_Millis = 1000;//1秒，单位毫秒
    public static long getIADLoadingIntervalMillis(Context context ) {
        // Returns a long in milliseconds and is routed by setLongRemotePref. An int-typed remote
        // value under this key matches no case in setIntRemotePref.
        return Prefs.get ( context , File_Remote_Config , Key_IAD_Loading_Interval_Millis , DefValue_IAD_Loading_Interval_Millis );
    }
    public static void setIADLoadingIntervalMillis(Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_IAD_Loading_Interval_Millis , value , DefValue_IAD_Loading_Interval_Millis );
    }

    /**
     *  IAD Loading 忽略时长（小时）
     */
    public static final String Key_Ignore_IAD_Loading_Hours = "i_i_l_h_v12";
    /**
     * 48 hours is 48 × 3600 = 172,800 seconds, or 172,800,000 ms, when a caller compares it
     * against a millisecond clock.
     */
    public static final int DefValue_Ignore_IAD_Loading_Hours = 48;
    public static int getIgnoreIADLoadingHours(Context context ) {
        // Returns hours as an int. The conversion to any clock unit is left to the caller.
        return Prefs.get ( context , File_Remote_Config , Key_Ignore_IAD_Loading_Hours , DefValue_Ignore_IAD_Loading_Hours );
    }
    /**
     * Public setter, routed from the Key_Ignore_IAD_Loading_Hours case of setIntRemotePref.
     */
    public static void setIgnoreIADLoadingHours(Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Ignore_IAD_Loading_Hours , value , DefValue_Ignore_IAD_Loading_Hours );
    }

    //endregion

    //region Ad Settings

    /**
     *  Max
     */
    public static final String Key_Max_BAD_Unit = "k_mx_bb_u";
    /**
     * A single unit string rather than an *_Unit_Array key. Its setter has no empty or unchanged
     * check and triggers no rotation reset.
     */
    public static final String DefValue_Max_BAD_Unit = "YOUR_MAX_BAD_UNIT_ID";
    public static String getMaxBADUnit(Context context ) {
        // Returns the stored unit string, or DefValue_Max_BAD_Unit when nothing has been written.
        return Prefs.get ( context , File_Remote_Config , Key_Max_BAD_Unit , DefValue_Max_BAD_Unit );
    }
    /**
     * Private. It stores any incoming value, including an empty string, and does not touch
     * AdRotation.
     */
    private static void setMaxBADUnit( Context context , String value ) {
        Prefs.put ( context , File_Remote_Config , Key_Max_BAD_Unit , value , DefValue_Max_BAD_Unit );
    }

    /**
     * The getter returns this default until a list is stored. Because the setter compares incoming
     * values against getMaxNADUnitArray, a remote value equal to this default string counts as
     * unchanged and is skipped.
     */
    public static final String Key_Max_NAD_Unit_Array = "k_mx_nn_u_a";
    public static final String DefValue_Max_NAD_Unit_Array = "YOUR_MAX_NAD_UNIT_ID";
    /**
     * Called by setMaxNADUnitArray for its change check, so it compares against the effective
     * value, which is the default when nothing is stored.
     */
    public static String getMaxNADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Max_NAD_Unit_Array , DefValue_Max_NAD_Unit_Array );
    }
    private static void setMaxNADUnitArray( Context context , String value ) {
        // TextUtils.isEmpty returns true for null and for a zero-length string, so both return
        // here before value.equals could run on null. Example: with X stored, an incoming X also
        // returns here with no write and no reset, while an incoming Y falls through.
        if ( TextUtils.isEmpty( value ) || value.equals( getMaxNADUnitArray( context ) ) ) return;

        // Written before the rotation reset, so the new list is already in the store when
        // AdRotation.resetRotation is called.
        Prefs.put ( context , File_Remote_Config , Key_Max_NAD_Unit_Array , value , DefValue_Max_NAD_Unit_Array );
        // Passes 3 with false. The AdMob NAD setter passes 3 with true, so the integer is shared
        // by the Max and AdMob setters of the same unit kind and the boolean separates the two.
        AdRotation.resetRotation ( 3 , false );
    }

    /**
     * Follows the same guarded pattern as the NAD array. The getter falls back to
     * DefValue_Max_IAD_Unit_Array when nothing is stored.
     */
    public static final String Key_Max_IAD_Unit_Array = "k_mx_ii_u_a";
    public static final String DefValue_Max_IAD_Unit_Array = "YOUR_MAX_IAD_UNIT_ID";
    /**
     * Also used by setMaxIADUnitArray for its unchanged check against the current effective value.
     */
    public static String getMaxIADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Max_IAD_Unit_Array , DefValue_Max_IAD_Unit_Array );
    }
    private static void setMaxIADUnitArray( Context context , String value ) {
        // Null, empty or unchanged input returns without touching either the store or the
        // rotation.
        if ( TextUtils.isEmpty( value ) || value.equals( getMaxIADUnitArray( context ) ) ) return;

        // The new list is stored first, then the rotation is reset.
        Prefs.put ( context , File_Remote_Config , Key_Max_IAD_Unit_Array , value , DefValue_Max_IAD_Unit_Array );
        // Passes 4 with false, while the AdMob IAD setter passes 4 with true. The reset happens
        // only on an actual change, never on a repeated delivery of the same list.
        AdRotation.resetRotation ( 4 , false );
    }

    /**
     * Same guarded array pattern. The rotation integer for this kind is 1.
     */
    public static final String Key_Max_OAD_Unit_Array = "k_mx_oo_u_a";
    public static final String DefValue_Max_OAD_Unit_Array = "YOUR_MAX_OAD_UNIT_ID";
    /**
     * Returns the stored list string, or DefValue_Max_OAD_Unit_Array when none is stored.
     */
    public static String getMaxOADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Max_OAD_Unit_Array , DefValue_Max_OAD_Unit_Array );
    }
    private static void setMaxOADUnitArray( Context context , String value ) {
        // Same guard as the other array setters. Example: if nothing is stored, an incoming string
        // equal to DefValue_Max_OAD_Unit_Array matches the getter's fallback and is skipped.
        if ( TextUtils.isEmpty( value ) || value.equals( getMaxOADUnitArray( context ) ) ) return;

        Prefs.put ( context , File_Remote_Config , Key_Max_OAD_Unit_Array , value , DefValue_Max_OAD_Unit_Array );
        // Passes 1 with false, paired with the AdMob OAD setter's 1 with true.
        AdRotation.resetRotation ( 1 , false );
    }

    /**
     * Same guarded array pattern, using rotation integer 5.
     */
    public static final String Key_Max_RAD_Unit_Array = "k_mx_rr_u_a";
    public static final String DefValue_Max_RAD_Unit_Array = "YOUR_MAX_RAD_UNIT_ID";
    /**
     * Returns the stored list string, or DefValue_Max_RAD_Unit_Array when none is stored.
     */
    public static String getMaxRADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Max_RAD_Unit_Array , DefValue_Max_RAD_Unit_Array );
    }
    private static void setMaxRADUnitArray( Context context , String value ) {
        // Drops null, empty and unchanged input before any write, so a repeated remote delivery
        // costs only one read.
        if ( TextUtils.isEmpty( value ) || value.equals( getMaxRADUnitArray( context ) ) ) return;

        Prefs.put ( context , File_Remote_Config , Key_Max_RAD_Unit_Array , value , DefValue_Max_RAD_Unit_Array );
        // Passes 5 with false, while the AdMob RAD setter passes 5 with true.
        AdRotation.resetRotation ( 5 , false );
    }

    /**
     * 广告聚合 Id
     */
    public static final String Key_Mediation_Id = "m_i";
    /**
     * Int with default 0. The setter is private, so only the Key_Mediation_Id case in
     * setIntRemotePref can change it.
     */
    public static final int DefValue_Mediation_Id = 0;
    public static int getMediationId (Context context ) {
        // Returns the stored id, or 0 when none is stored. This class attaches no meaning to
        // particular id values.
        return Prefs.get ( context , File_Remote_Config , Key_Mediation_Id , DefValue_Mediation_Id );
    }
    private static void setMediationId( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Mediation_Id , value , DefValue_Mediation_Id );
    }

    /**
     * Meta 原生广告限制开关
     */
    public static final String Key_Meta_Native_Limit = "m_n_l";
    /**
     * True by default. Only the Key_Meta_Native_Limit case of setBooleanRemotePref writes it,
     * through the private setter.
     */
    public static final boolean DefValue_Meta_Native_Limit = true;
    public static boolean getMetaNativeLimit (Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Meta_Native_Limit , DefValue_Meta_Native_Limit );
    }
    private static void setMetaNativeLimit( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Meta_Native_Limit , value , DefValue_Meta_Native_Limit );
    }

    /**
     *  AdMob
     */
    public static final String Key_AdMob_BAD_Unit = "k_am_bb_u";
    /**
     * A single AdMob unit string, stored without the empty or unchanged checks of the array keys
     * and with no rotation reset.
     */
    public static final String DefValue_AdMob_BAD_Unit = "YOUR_ADMOB_BAD_UNIT_ID";
    public static String getAdMobBADUnit(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_AdMob_BAD_Unit , DefValue_AdMob_BAD_Unit );
    }
    /**
     * Private and unguarded, like setMaxBADUnit. An empty or null value from setStringRemotePref
     * is passed straight to Prefs.put.
     */
    private static void setAdMobBADUnit( Context context , String value ) {
        Prefs.put ( context , File_Remote_Config , Key_AdMob_BAD_Unit , value , DefValue_AdMob_BAD_Unit );
    }

    /**
     * The guard in setAdMobNADUnitArray compares against this key's effective value, the stored
     * string or this default.
     */
    public static final String Key_AdMob_NAD_Unit_Array = "k_am_nn_u_a";
    public static final String DefValue_AdMob_NAD_Unit_Array = "YOUR_ADMOB_NAD_UNIT_ID";
    public static String getAdMobNADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_AdMob_NAD_Unit_Array , DefValue_AdMob_NAD_Unit_Array );
    }
    private static void setAdMobNADUnitArray( Context context , String value ) {
        // Same null, empty and unchanged guard as the Max array setters. The early return skips
        // both the write and the reset.
        if ( TextUtils.isEmpty( value ) || value.equals( getAdMobNADUnitArray( context ) ) ) return;

        Prefs.put ( context , File_Remote_Config , Key_AdMob_NAD_Unit_Array , value , DefValue_AdMob_NAD_Unit_Array );
        // Passes 3 with true. The integer matches setMaxNADUnitArray and the boolean differs, so
        // changing the AdMob list resets a different state from changing the Max list.
        AdRotation.resetRotation ( 3 , true );
    }

    /**
     * Guarded array key whose setter resets rotation integer 4 with true.
     */
    public static final String Key_AdMob_IAD_Unit_Array = "k_am_ii_u_a";
    public static final String DefValue_AdMob_IAD_Unit_Array = "YOUR_ADMOB_IAD_UNIT_ID";
    public static String getAdMobIADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_AdMob_IAD_Unit_Array , DefValue_AdMob_IAD_Unit_Array );
    }
    private static void setAdMobIADUnitArray( Context context , String value ) {
        // Null, empty or unchanged input leaves the store and AdRotation untouched.
        if ( TextUtils.isEmpty( value ) || value.equals( getAdMobIADUnitArray( context ) ) ) return;

        Prefs.put ( context , File_Remote_Config , Key_AdMob_IAD_Unit_Array , value , DefValue_AdMob_IAD_Unit_Array );
        // Passes 4 with true, paired with setMaxIADUnitArray's 4 with false.
        AdRotation.resetRotation ( 4 , true );
    }

    /**
     * Guarded array key whose setter resets rotation integer 1 with true.
     */
    public static final String Key_AdMob_OAD_Unit_Array = "k_am_oo_u_a";
    public static final String DefValue_AdMob_OAD_Unit_Array = "YOUR_ADMOB_OAD_UNIT_ID";
    public static String getAdMobOADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_AdMob_OAD_Unit_Array , DefValue_AdMob_OAD_Unit_Array );
    }
    private static void setAdMobOADUnitArray( Context context , String value ) {
        // Same guard. The equals check runs only after isEmpty has excluded null.
        if ( TextUtils.isEmpty( value ) || value.equals( getAdMobOADUnitArray( context ) ) ) return;

        Prefs.put ( context , File_Remote_Config , Key_AdMob_OAD_Unit_Array , value , DefValue_AdMob_OAD_Unit_Array );
        // Passes 1 with true, paired with setMaxOADUnitArray's 1 with false.
        AdRotation.resetRotation ( 1 , true );
    }

    /**
     * Guarded array key whose setter resets rotation integer 5 with true.
     */
    public static final String Key_AdMob_RAD_Unit_Array = "k_am_rr_u_a";
    public static final String DefValue_AdMob_RAD_Unit_Array = "YOUR_ADMOB_RAD_UNIT_ID";
    public static String getAdMobRADUnitArray(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_AdMob_RAD_Unit_Array , DefValue_AdMob_RAD_Unit_Array );
    }
    private static void setAdMobRADUnitArray( Context context , String value ) {
        // Same guard as the other array setters.
        if ( TextUtils.isEmpty( value ) || value.equals( getAdMobRADUnitArray( context ) ) ) return;

        Prefs.put ( context , File_Remote_Config , Key_AdMob_RAD_Unit_Array , value , DefValue_AdMob_RAD_Unit_Array );
        // Passes 5 with true, paired with setMaxRADUnitArray's 5 with false.
        AdRotation.resetRotation ( 5 , true );
    }

    /**
     * AdMob 原生广告限制开关
     */
    public static final String Key_AdMob_Native_Limit = "a_n_l";
    /**
     * True by default. It is stored separately from Key_Meta_Native_Limit, so the two flags change
     * independently.
     */
    public static final boolean DefValue_AdMob_Native_Limit = true;
    public static boolean getAdMobNativeLimit(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_AdMob_Native_Limit , DefValue_AdMob_Native_Limit );
    }
    /**
     * Private, reached only from the Key_AdMob_Native_Limit case of setBooleanRemotePref.
     */
    private static void setAdMobNativeLimit( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_AdMob_Native_Limit , value , DefValue_AdMob_Native_Limit );
    }

    /**
     * 返回时是否展示插屏广告
     */
    public static final String Key_Show_Back_IAD_Devotion = "s_b_i_dn";
    /**
     * The first of six per-screen flags that all default to true. Each has its own key, so turning
     * one off remotely leaves the other five on.
     */
    public static final boolean DefValue_Show_Back_IAD_Devotion = true;
    public static boolean getShowBackIADDevotion(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_Back_IAD_Devotion , DefValue_Show_Back_IAD_Devotion );
    }
    /**
     * Private. setBooleanRemotePref calls it without the class prefix, which has the same effect
     * as the prefixed calls elsewhere in that switch.
     */
    private static void setShowBackIADDevotion( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_Back_IAD_Devotion , value , DefValue_Show_Back_IAD_Devotion );
    }

    /**
     * Separate key from the Devotion flag, with the same true default.
     */
    public static final String Key_Show_Back_IAD_FreePrayer = "s_b_i_fp";
    public static final boolean DefValue_Show_Back_IAD_FreePrayer = true;
    public static boolean getShowBackIADFreePrayer(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_Back_IAD_FreePrayer , DefValue_Show_Back_IAD_FreePrayer );
    }
    /**
     * Reached from the Key_Show_Back_IAD_FreePrayer case of setBooleanRemotePref.
     */
    private static void setShowBackIADFreePrayer( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_Back_IAD_FreePrayer , value , DefValue_Show_Back_IAD_FreePrayer );
    }

    /**
     * Third of the six flags, true unless remote config stores false.
     */
    public static final String Key_Show_Back_IAD_MNPrayer = "s_b_i_mn";
    public static final boolean DefValue_Show_Back_IAD_MNPrayer = true;
    public static boolean getShowBackIADMNPrayer(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_Back_IAD_MNPrayer , DefValue_Show_Back_IAD_MNPrayer );
    }
    private static void setShowBackIADMNPrayer( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_Back_IAD_MNPrayer , value , DefValue_Show_Back_IAD_MNPrayer );
    }

    /**
     * Fourth of the six flags, with the same true default and private setter pattern.
     */
    public static final String Key_Show_Back_IAD_Plan = "s_b_i_pn";
    public static final boolean DefValue_Show_Back_IAD_Plan = true;
    public static boolean getShowBackIADPlan(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_Back_IAD_Plan , DefValue_Show_Back_IAD_Plan );
    }
    private static void setShowBackIADPlan( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_Back_IAD_Plan , value , DefValue_Show_Back_IAD_Plan );
    }

    /**
     * Fifth of the six flags. Like the others, it defaults to true.
     */
    public static final String Key_Show_Back_IAD_Read = "s_b_i_rd";
    public static final boolean DefValue_Show_Back_IAD_Read = true;
    public static boolean getShowBackIADRead(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_Back_IAD_Read , DefValue_Show_Back_IAD_Read );
    }
    private static void setShowBackIADRead( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_Back_IAD_Read , value , DefValue_Show_Back_IAD_Read );
    }

    /**
     * Last of the six flags. Its case in setBooleanRemotePref comes after the FreePrayer case, but
     * case order does not change which setter runs.
     */
    public static final String Key_Show_Back_IAD_VerseShare = "s_b_i_vs";
    public static final boolean DefValue_Show_Back_IAD_VerseShare = true;
    public static boolean getShowBackIADVerseShare(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_Back_IAD_VerseShare , DefValue_Show_Back_IAD_VerseShare );
    }
    private static void setShowBackIADVerseShare( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_Back_IAD_VerseShare , value , DefValue_Show_Back_IAD_VerseShare );
    }

    //endregion

    //region Numerical Restriction Setting

    /**
     * 文字聊天 - 次数限制
     */
    public static final String Key_Chat_Limit_Count = "c_l_c";
    /**
     * Named without "Chat" but used only by the chat limit getter and setter. The default 2 is 3
     * below the first-day default of 5.
     */
    public static final int DefValue_Limit_Count = 2;
    public static int getChatLimitCount(Context context ) {
        // Returns the stored count, or 2 when none is stored. This class does no range check, so a
        // remote 0 or a negative value is returned unchanged.
        return Prefs.get ( context , File_Remote_Config , Key_Chat_Limit_Count , DefValue_Limit_Count );
    }
    /**
     * Private, reached only from the Key_Chat_Limit_Count case in setIntRemotePref.
     */
    private static void setChatLimitCount( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Chat_Limit_Count , value , DefValue_Limit_Count );
    }

    /**
     * 首日 文字聊天 - 次数限制
     */
    public static final String Key_First_Day_Chat_Limit_Count = "k_f_d_c_l_c";
    /**
     * Default 5, compared with the regular default of 2. With both defaults, a first day allows 5
     * − 2 = 3 more uses.
     */
    public static final int DefValue_First_Day_Limit_Count = 5;
    public static int getFirstDayChatLimitCount(Context context ) {
        // Reads Key_First_Day_Chat_Limit_Count independently of the regular limit. A change to
        // either leaves the other as it is.
        return Prefs.get ( context , File_Remote_Config , Key_First_Day_Chat_Limit_Count , DefValue_First_Day_Limit_Count );
    }
    /**
     * Named without "Chat", yet it writes Key_First_Day_Chat_Limit_Count, and setIntRemotePref
     * routes that key here.
     */
    private static void setFirstDayLimitCount( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_First_Day_Chat_Limit_Count , value , DefValue_First_Day_Limit_Count );
    }

    /**
     * Lv Dot 限制时长
     */
    public static final String Key_Lv_Dot_Limit_Hour = "k_lv_dt_lm_h";
    /**
     * 24 * 60 evaluates to 1440. Read in hours, as the trailing note says, that is 1440 / 24 = 60
     * days.
     */
    public static final int DefValue_Lv_Dot_Limit_Hour = 24 * 60;//单位小时
    public static int getLvDotLimitHour(Context context ) {
        // Returns the stored int, or 1440 when none is stored. Hours are not converted here.
        return Prefs.get ( context , File_Remote_Config , Key_Lv_Dot_Limit_Hour , DefValue_Lv_Dot_Limit_Hour );
    }
    /**
     * Public setter, also the target of the Key_Lv_Dot_Limit_Hour case in setIntRemotePref.
     */
    public static void setLvDotLimitHour( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Lv_Dot_Limit_Hour , value , DefValue_Lv_Dot_Limit_Hour );
    }

    /**
     * 分享后 获赠 文字聊天 - 数量
     */
    public static final String Key_Share_Give_Chat_Count = "k_s_g_c";
    /**
     * Default grant of 3. The class does not add it to either limit count, it only stores and
     * returns the number.
     */
    public static final int DefValue_Share_Give_Chat_Count = 3;
    public static int getShareGiveChatCount(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Share_Give_Chat_Count , DefValue_Share_Give_Chat_Count );
    }
    /**
     * Private, reached from the Key_Share_Give_Chat_Count case of setIntRemotePref.
     */
    private static void setShareGiveChatCount( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Share_Give_Chat_Count , value , DefValue_Share_Give_Chat_Count );
    }

    /**
     * Screen Notify 时间间隔/秒
     */
    public static final String Key_Screen_Notify_CD_Seconds = "s_n_c";
    /**
     * 30 * 60 is 1800 seconds, which is 30 minutes.
     */
    public static final int DefValue_Screen_Notify_CD_Seconds = 30 * 60;
    public static int getScreenNotifyCDSeconds(Context context ) {
        // Returns seconds as an int, or 1800 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Screen_Notify_CD_Seconds , DefValue_Screen_Notify_CD_Seconds );
    }
    public static void setScreenNotifyCDSeconds( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Screen_Notify_CD_Seconds , value , DefValue_Screen_Notify_CD_Seconds );
    }

    /**
     * Overlay Pop 展示频率
     */
    public static final String Key_Overlay_Pop_Show_Frequency = "o_p_s_f";
    /**
     * Default 7. This class only stores and returns the number and attaches no unit to it.
     */
    public static final int DefValue_Overlay_Pop_Show_Frequency = 7;
    public static int getOverlayPopShowFrequency ( Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Overlay_Pop_Show_Frequency , DefValue_Overlay_Pop_Show_Frequency );
    }
    /**
     * Public setter, also reached from setIntRemotePref under Key_Overlay_Pop_Show_Frequency.
     */
    public static void setOverlayPopShowFrequency( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Overlay_Pop_Show_Frequency , value , DefValue_Overlay_Pop_Show_Frequency );
    }

    /**
     * 聊天小红点显示间隔（小时）
     */
    public static final String Key_Chat_Red_Dot_CD_Hours = "c_r_d_c_h";
    /**
     * 5 hours is 5 × 3600 = 18,000 seconds.
     */
    public static final int DefValue_Chat_Red_Dot_CD_Hours = 5;
    public static int getChatRedDotCDHours ( Context context ) {
        // Returns hours as an int, or 5 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Chat_Red_Dot_CD_Hours , DefValue_Chat_Red_Dot_CD_Hours );
    }
    public static void setChatRedDotCDHours( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Chat_Red_Dot_CD_Hours , value , DefValue_Chat_Red_Dot_CD_Hours );
    }

    /**
     * Bible 切换 - 插屏 - 延迟
     */
    public static final String Key_IAD_Delay_Seconds_Bible_Switch = "k_iad_ds_bs_v23";
    /**
     * The default 0 means no delay. The key is routed by setIntRemotePref, so the remote value
     * must be an int.
     */
    public static final int DefValue_IAD_Delay_Seconds_Bible_Switch = 0;// 单位/秒
    /**
     * Declared to return Integer, while the other int settings here return int. Callers get a
     * boxed value, so comparing two results with == compares references, not numbers.
     */
    public static Integer getIAD_Delay_Seconds_Bible_Switch (Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_IAD_Delay_Seconds_Bible_Switch , DefValue_IAD_Delay_Seconds_Bible_Switch );
    }
    /**
     * Takes a primitive int, matching the call from setIntRemotePref.
     */
    public static void setIAD_Delay_Seconds_Bible_Switch( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_IAD_Delay_Seconds_Bible_Switch , value , DefValue_IAD_Delay_Seconds_Bible_Switch );
    }

    /**
     * Devotion 原生广告 - 延迟展示（秒）
     */
    public static final String Key_NAD_Delay_Seconds_Devotion_Top = "kndls_dv_tp";
    /**
     * Top slot delay defaults to 0, so there is no delay until remote config stores a value.
     */
    public static final int DefValue_NAD_Delay_Seconds_Devotion_Top = 0;
    public static int getNAD_Delay_Seconds_Devotion_Top (Context context ) {
        // Returns seconds as an int, or 0 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_NAD_Delay_Seconds_Devotion_Top , DefValue_NAD_Delay_Seconds_Devotion_Top );
    }
    public static void setNAD_Delay_Seconds_Devotion_Top( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_NAD_Delay_Seconds_Devotion_Top , value , DefValue_NAD_Delay_Seconds_Devotion_Top );
    }

    public static final String Key_NAD_Delay_Seconds_Devotion_Mid = "kndls_dv_md";
    /**
     * 14400 seconds is 4 × 3600, so the middle slot defaults to a 4-hour delay while the top and
     * bottom slots default to none.
     */
    public static final int DefValue_NAD_Delay_Seconds_Devotion_Mid = 14400;
    public static int getNAD_Delay_Seconds_Devotion_Mid (Context context ) {
        // Returns the middle-slot delay in seconds. It is independent of the top and bottom keys.
        return Prefs.get ( context , File_Remote_Config , Key_NAD_Delay_Seconds_Devotion_Mid , DefValue_NAD_Delay_Seconds_Devotion_Mid );
    }
    public static void setNAD_Delay_Seconds_Devotion_Mid( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_NAD_Delay_Seconds_Devotion_Mid , value , DefValue_NAD_Delay_Seconds_Devotion_Mid );
    }

    /**
     * Bottom slot delay defaults to 0, like the top slot.
     */
    public static final String Key_NAD_Delay_Seconds_Devotion_Bot = "kndls_dv_bt";
    public static final int DefValue_NAD_Delay_Seconds_Devotion_Bot = 0;
    /**
     * Reads Key_NAD_Delay_Seconds_Devotion_Bot only, falling back to 0.
     */
    public static int getNAD_Delay_Seconds_Devotion_Bot (Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_NAD_Delay_Seconds_Devotion_Bot , DefValue_NAD_Delay_Seconds_Devotion_Bot );
    }
    public static void setNAD_Delay_Seconds_Devotion_Bot( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_NAD_Delay_Seconds_Devotion_Bot , value , DefValue_NAD_Delay_Seconds_Devotion_Bot );
    }

    /**
     * TFQuiz 小组件 - 延迟展示（秒）
     */
    public static final String Key_Show_TFQuiz_Delay_Second = "s_tfq_dl_sec";
    /**
     * Defaults to 0 seconds. The setter is private, so the value changes only through
     * setIntRemotePref.
     */
    public static final int DefValue_Show_TFQuiz_Delay_Second = 0;
    public static int getShowTFQuizWidgetDelaySeconds (Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Show_TFQuiz_Delay_Second , DefValue_Show_TFQuiz_Delay_Second );
    }
    /**
     * Private, called without the class prefix from the Key_Show_TFQuiz_Delay_Second case.
     */
    private static void setShowTFQuizWidgetDelaySeconds( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Show_TFQuiz_Delay_Second , value , DefValue_Show_TFQuiz_Delay_Second );
    }

    //endregion

    //region Splash Progress Settings

    /**
     * Enable Splash Progress.
     */
    public static final String Key_Splash_Progress_Enable = "k_s_p_e";
    /**
     * This default and the other splash defaults below have package visibility, while the keys and
     * getters are public. Code outside this package reads the effective value through the getter,
     * not the constant.
     */
    static final boolean DefValue_Splash_Progress_Enable = true;
    /**
     * Returns true unless a remote false is stored through setBooleanRemotePref.
     */
    public static boolean getSplashProgressEnable(Context context ) {
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_Enable , DefValue_Splash_Progress_Enable );
    }
    private static void setSplashProgressEnable( Context context , boolean value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_Enable , value , DefValue_Splash_Progress_Enable );
    }

    /**
     * 启动页-冷启动-开头进度条 时长
     */
    public static final String Key_Splash_Progress_Cold_Head_Millis = "k_s_p_c_h_s";
    /**
     * 2000 ms is 2 seconds. Like all splash durations here, it is a long in milliseconds.
     */
    static final long DefValue_Splash_Progress_Cold_Head_Millis = 2000;//单位 毫秒
    public static long getSplashProgressColdHeadMillis(Context context ) {
        // Returns milliseconds, or 2000 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_Cold_Head_Millis , DefValue_Splash_Progress_Cold_Head_Millis );
    }
    /**
     * Private, reached from the Key_Splash_Progress_Cold_Head_Millis case of setLongRemotePref.
     */
    private static void setSplashProgressColdHeadMillis( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_Cold_Head_Millis , value , DefValue_Splash_Progress_Cold_Head_Millis );
    }

    /**
     * 启动页-冷启动-结尾进度条 时长
     */
    public static final String Key_Splash_Progress_Cold_Tail_Millis = "k_s_p_c_t_s";
    /**
     * With the defaults, head plus tail is 2000 + 667 = 2667 ms.
     */
    static final long DefValue_Splash_Progress_Cold_Tail_Millis = 667;//单位 毫秒
    public static long getSplashProgressColdTailMillis(Context context ) {
        // Returns milliseconds, or 667 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_Cold_Tail_Millis , DefValue_Splash_Progress_Cold_Tail_Millis );
    }
    private static void setSplashProgressColdTailMillis( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_Cold_Tail_Millis , value , DefValue_Splash_Progress_Cold_Tail_Millis );
    }

    /**
     * 启动页-冷启动-登录任务 最大时长
     */
    public static final String Key_Splash_Progress_Cold_Login_Millis = "k_s_p_c_l_s";
    /**
     * 6000 ms is twice the 3000 ms default for the hot login task.
     */
    static final long DefValue_Splash_Progress_Cold_Login_Millis = 6000;//单位 毫秒
    public static long getSplashProgressColdLoginMillis(Context context ) {
        // Returns the cold login maximum in milliseconds, routed from setLongRemotePref.
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_Cold_Login_Millis , DefValue_Splash_Progress_Cold_Login_Millis );
    }
    private static void setSplashProgressColdLoginMillis( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_Cold_Login_Millis , value , DefValue_Splash_Progress_Cold_Login_Millis );
    }

    /**
     * 启动页-热启动-登录任务 最大时长
     */
    public static final String Key_Splash_Progress_Hot_Login_Millis = "k_s_p_l_s";
    /**
     * 3000 ms default, half of the cold default.
     */
    static final long DefValue_Splash_Progress_Hot_Login_Millis = 3000;//单位 毫秒
    public static long getSplashProgressHotLoginMillis(Context context ) {
        // Returns the hot login maximum in milliseconds.
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_Hot_Login_Millis , DefValue_Splash_Progress_Hot_Login_Millis );
    }
    private static void setSplashProgressHotLoginMillis( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_Hot_Login_Millis , value , DefValue_Splash_Progress_Hot_Login_Millis );
    }

    /**
     * 启动页-VIP用户-冷启动-登录任务 最大时长
     */
    public static final String Key_Splash_Progress_VIP_Cold_Login_Millis = "k_s_p_v_c_l_s";
    /**
     * 3000 ms, half of the non-VIP cold default of 6000 ms.
     */
    static final long DefValue_Splash_Progress_VIP_Cold_Login_Millis = 3000;//单位 毫秒
    public static long getSplashProgressVIPColdLoginMillis(Context context ) {
        // Returns the VIP cold value, which is independent of the non-VIP cold key.
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_VIP_Cold_Login_Millis , DefValue_Splash_Progress_VIP_Cold_Login_Millis );
    }
    private static void setSplashProgressVIPColdLoginMillis( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_VIP_Cold_Login_Millis , value , DefValue_Splash_Progress_VIP_Cold_Login_Millis );
    }

    /**
     * 启动页-VIP用户-热启动-登录任务 最大时长
     */
    public static final String Key_Splash_Progress_VIP_Hot_Login_Millis = "k_s_p_v_l_s";
    /**
     * 3000 ms, equal to the non-VIP hot default. The keys are still separate, so remote config can
     * set them apart.
     */
    static final long DefValue_Splash_Progress_VIP_Hot_Login_Millis = 3000;//单位 毫秒
    public static long getSplashProgressVIPHotLoginMillis(Context context ) {
        // Returns the VIP hot value in milliseconds.
        return Prefs.get ( context , File_Remote_Config , Key_Splash_Progress_VIP_Hot_Login_Millis , DefValue_Splash_Progress_VIP_Hot_Login_Millis );
    }
    private static void setSplashProgressVIPHotLoginMillis( Context context , long value ) {
        Prefs.put ( context , File_Remote_Config , Key_Splash_Progress_VIP_Hot_Login_Millis , value , DefValue_Splash_Progress_VIP_Hot_Login_Millis );
    }

    //endregion

    //region Widget-All
    /**
     * 小组件 结果卡片 - 展示CD（小时）
     */
    public static final String Key_Widget_CD_Hours_Show_Result_Card = "k_w_d_h_s_rc";
    /**
     * 72 hours is 3 days, or 72 × 3600 = 259,200 seconds.
     */
    public static final int DefValue_Widget_CD_Hours_Show_Result_Card = 72;
    public static int getWidgetCDHoursShowResultCard(Context context ) {
        // Returns hours as an int, or 72 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Widget_CD_Hours_Show_Result_Card , DefValue_Widget_CD_Hours_Show_Result_Card );
    }
    private static void setWidgetCDHoursShowResultCard( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Widget_CD_Hours_Show_Result_Card , value , DefValue_Widget_CD_Hours_Show_Result_Card );
    }

    /**
     * Read小组件 结果卡片 - 延迟展示（小时）
     */
    public static final String Key_Widget_Delay_Hours_Show_Read_Result_Card = "k_w_d_h_s_r_rc";
    /**
     * A zero default means no delay in hours for the read result card.
     */
    public static final int DefValue_Widget_Delay_Hours_Show_Read_Result_Card = 0;
    public static int getWidgetDelayHoursShowReadResultCard(Context context ) {
        // Reads its own key only. It does not fall back to the shared result-card value.
        return Prefs.get ( context , File_Remote_Config , Key_Widget_Delay_Hours_Show_Read_Result_Card , DefValue_Widget_Delay_Hours_Show_Read_Result_Card );
    }
    private static void setWidgetDelayHoursShowReadResultCard( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Widget_Delay_Hours_Show_Read_Result_Card , value , DefValue_Widget_Delay_Hours_Show_Read_Result_Card );
    }

    /**
     * 计划小组件 结果卡片 - 延迟展示（小时）
     */
    public static final String Key_Widget_Delay_Hours_Show_Plan_Result_Card = "k_w_d_h_s_p_rc";
    /**
     * A zero-hour default for the plan result card, stored separately from the read card.
     */
    public static final int DefValue_Widget_Delay_Hours_Show_Plan_Result_Card = 0;
    public static int getWidgetDelayHoursShowPlanResultCard(Context context ) {
        // Returns hours, or 0 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Widget_Delay_Hours_Show_Plan_Result_Card , DefValue_Widget_Delay_Hours_Show_Plan_Result_Card );
    }
    private static void setWidgetDelayHoursShowPlanResultCard( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Widget_Delay_Hours_Show_Plan_Result_Card , value , DefValue_Widget_Delay_Hours_Show_Plan_Result_Card );
    }

    /**
     * 结果页卡片 - 延迟展示（小时）
     */
    public static final String Key_Widget_Delay_Hours_Show_Result_Page_Card = "k_wd_hs_rp_c";
    /**
     * A zero-hour default for the result page card. Each of the three delay keys is routed by its
     * own case in setIntRemotePref.
     */
    public static final int DefValue_Widget_Delay_Hours_Show_Result_Page_Card = 0;
    public static int getWidgetDelayHoursShowResultPageCard(Context context ) {
        // Returns hours, or 0 when nothing is stored.
        return Prefs.get ( context , File_Remote_Config , Key_Widget_Delay_Hours_Show_Result_Page_Card , DefValue_Widget_Delay_Hours_Show_Result_Page_Card );
    }
    private static void setWidgetDelayHoursShowResultPageCard( Context context , int value ) {
        Prefs.put ( context , File_Remote_Config , Key_Widget_Delay_Hours_Show_Result_Page_Card , value , DefValue_Widget_Delay_Hours_Show_Result_Page_Card );
    }

    /**
     * Force Go Splash Switches
     */
    public static final String Key_Force_Bible_Tool_Bible_Widget_Enter_Splash = "f_fbb_w_e_s";
    /**
     * The first of five keys declared together. Their defaults follow in the same order and pair
     * with the keys by name: the Bible widget and fixed quiz are true, the other three false.
     */
    public static final String Key_Force_FixedQuiz_Notification_Enter_Splash = "f_fq_n_e_s";
    public static final String Key_Force_FixedFreePrayer_Notification_Enter_Splash = "f_ffp_n_e_s";
    public static final String Key_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash = "f_ft_fp_w_e_s";
    public static final String Key_Force_Bible_Tool_Trivia_Widget_Enter_Splash = "f_fbt_w_e_s";
    public static final boolean DefValue_Force_Bible_Tool_Bible_Widget_Enter_Splash = true;
    public static final boolean DefValue_Force_FixedQuiz_Notification_Enter_Splash = true;
    /**
     * False, so this fixed notification does not force the splash by default. The non-fixed free
     * prayer notification key is also false.
     */
    public static final boolean DefValue_Force_FixedFreePrayer_Notification_Enter_Splash = false;
    public static final boolean DefValue_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash = false;
    public static final boolean DefValue_Force_Bible_Tool_Trivia_Widget_Enter_Splash = false;
    /**
     * Reads the Bible widget flag, which is true by default.
     */
    public static boolean getForceBibleToolBibleWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Bible_Tool_Bible_Widget_Enter_Splash , DefValue_Force_Bible_Tool_Bible_Widget_Enter_Splash );
    }
    /**
     * This and the other private force setters are written only through the setBooleanRemotePref
     * switch.
     */
    private static void setForceBibleToolBibleWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Bible_Tool_Bible_Widget_Enter_Splash , value , DefValue_Force_Bible_Tool_Bible_Widget_Enter_Splash );
    }
    /**
     * Returns true unless a remote false is stored.
     */
    public static boolean getForceFixedQuizNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_FixedQuiz_Notification_Enter_Splash , DefValue_Force_FixedQuiz_Notification_Enter_Splash );
    }
    private static void setForceFixedQuizNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_FixedQuiz_Notification_Enter_Splash , value , DefValue_Force_FixedQuiz_Notification_Enter_Splash );
    }
    /**
     * Returns false unless a remote true is stored.
     */
    public static boolean getForceFixedFreePrayerNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_FixedFreePrayer_Notification_Enter_Splash , DefValue_Force_FixedFreePrayer_Notification_Enter_Splash );
    }
    private static void setForceFixedFreePrayerNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_FixedFreePrayer_Notification_Enter_Splash , value , DefValue_Force_FixedFreePrayer_Notification_Enter_Splash );
    }
    /**
     * Returns false unless a remote true is stored.
     */
    public static boolean getForceBibleToolFreePrayerWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash , DefValue_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash );
    }
    private static void setForceBibleToolFreePrayerWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash , value , DefValue_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash );
    }
    /**
     * Returns false unless a remote true is stored.
     */
    public static boolean getForceBibleToolTriviaWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Bible_Tool_Trivia_Widget_Enter_Splash , DefValue_Force_Bible_Tool_Trivia_Widget_Enter_Splash );
    }
    private static void setForceBibleToolTriviaWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Bible_Tool_Trivia_Widget_Enter_Splash , value , DefValue_Force_Bible_Tool_Trivia_Widget_Enter_Splash );
    }

    /**
     * Separate from Key_Force_Plan_Widget_Enter_Splash further down. Both default to true, but
     * each has its own key and case.
     */
    public static final String Key_Force_Bible_Tool_Plan_Widget_Enter_Splash = "f_fbp_w_e_s";
    public static final boolean DefValue_Force_Bible_Tool_Plan_Widget_Enter_Splash = true;
    public static boolean getForceBibleToolPlanWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Bible_Tool_Plan_Widget_Enter_Splash , DefValue_Force_Bible_Tool_Plan_Widget_Enter_Splash );
    }
    private static void setForceBibleToolPlanWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Bible_Tool_Plan_Widget_Enter_Splash , value , DefValue_Force_Bible_Tool_Plan_Widget_Enter_Splash );
    }

    /**
     * True by default, and stored apart from the free prayer tool widget key, which defaults to
     * false.
     */
    public static final String Key_Force_Bible_Tool_Prayer_Widget_Enter_Splash = "f_fttp_w_e_s";
    public static final boolean DefValue_Force_Bible_Tool_Prayer_Widget_Enter_Splash = true;
    public static boolean getForceBibleToolPrayerWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Bible_Tool_Prayer_Widget_Enter_Splash , DefValue_Force_Bible_Tool_Prayer_Widget_Enter_Splash );
    }
    private static void setForceBibleToolPrayerWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Bible_Tool_Prayer_Widget_Enter_Splash , value , DefValue_Force_Bible_Tool_Prayer_Widget_Enter_Splash );
    }

    /**
     * True by default. Its case sits among the Bible tool cases in setBooleanRemotePref.
     */
    public static final String Key_Force_BibleSearch_Widget_Enter_Splash = "f_fs_w_e_s";
    public static final boolean DefValue_Force_BibleSearch_Widget_Enter_Splash = true;
    public static boolean getForceBibleSearchWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_BibleSearch_Widget_Enter_Splash , DefValue_Force_BibleSearch_Widget_Enter_Splash );
    }
    private static void setForceBibleSearchWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_BibleSearch_Widget_Enter_Splash , value , DefValue_Force_BibleSearch_Widget_Enter_Splash );
    }

    /**
     * True by default for the small read widget.
     */
    public static final String Key_Force_Read_Small_Widget_Enter_Splash = "f_f_r_s_e_s";
    public static final boolean DefValue_Force_Read_Small_Widget_Enter_Splash = true;
    public static boolean getForceReadSmallWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Read_Small_Widget_Enter_Splash , DefValue_Force_Read_Small_Widget_Enter_Splash );
    }
    private static void setForceReadSmallWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Read_Small_Widget_Enter_Splash , value , DefValue_Force_Read_Small_Widget_Enter_Splash );
    }

    /**
     * True by default. The devotion notification flag is a separate key with its own case.
     */
    public static final String Key_Force_Devotion_Widget_Enter_Splash = "f_fd_w_e_s";
    public static final boolean DefValue_Force_Devotion_Widget_Enter_Splash = true;
    public static boolean getForceDevotionWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Devotion_Widget_Enter_Splash , DefValue_Force_Devotion_Widget_Enter_Splash );
    }
    private static void setForceDevotionWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Devotion_Widget_Enter_Splash , value , DefValue_Force_Devotion_Widget_Enter_Splash );
    }

    /**
     * True by default. The recommend-verse notification has a separate key.
     */
    public static final String Key_Force_RecommendVerse_Widget_Enter_Splash = "f_rv_w_e_s";
    public static final boolean DefValue_Force_RecommendVerse_Widget_Enter_Splash = true;
    public static boolean getForceRecommendVerseWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_RecommendVerse_Widget_Enter_Splash , DefValue_Force_RecommendVerse_Widget_Enter_Splash );
    }
    private static void setForceRecommendVerseWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_RecommendVerse_Widget_Enter_Splash , value , DefValue_Force_RecommendVerse_Widget_Enter_Splash );
    }

    /**
     * The only widget force key here with a false default. Its default constant is named without
     * "Force".
     */
    public static final String Key_Force_TFQuiz_Widget_Enter_Splash = "k_f_tfq_w_e_s";
    public static final boolean DefValue_TFQuiz_Widget_Enter_Splash = false;
    /**
     * Returns false unless remote config stores true.
     */
    public static boolean getForceTFQuizWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_TFQuiz_Widget_Enter_Splash , DefValue_TFQuiz_Widget_Enter_Splash );
    }
    private static void setForceTFQuizWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_TFQuiz_Widget_Enter_Splash , value , DefValue_TFQuiz_Widget_Enter_Splash );
    }

    /**
     * False by default, and independent of the fixed quiz notification key, which defaults to
     * true.
     */
    public static final String Key_Force_Quiz_Notification_Enter_Splash = "f_qz_n_e_s";
    public static final boolean DefValue_Force_Quiz_Notification_Enter_Splash = false;
    public static boolean getForceQuizNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Quiz_Notification_Enter_Splash , DefValue_Force_Quiz_Notification_Enter_Splash );
    }
    private static void setForceQuizNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Quiz_Notification_Enter_Splash , value , DefValue_Force_Quiz_Notification_Enter_Splash );
    }

    /**
     * True by default, separate from both plan widget keys.
     */
    public static final String Key_Force_Plan_Notification_Enter_Splash = "f_p_n_e_s";
    public static final boolean DefValue_Force_Plan_Notification_Enter_Splash = true;
    public static boolean getForcePlanNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Plan_Notification_Enter_Splash , DefValue_Force_Plan_Notification_Enter_Splash );
    }
    private static void setForcePlanNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Plan_Notification_Enter_Splash , value , DefValue_Force_Plan_Notification_Enter_Splash );
    }

    /**
     * True by default, and independent of Key_Force_FixedMN_Notification_Enter_Splash.
     */
    public static final String Key_Force_MN_Notification_Enter_Splash = "f_mn_n_e_s";
    public static final boolean DefValue_Force_MN_Notification_Enter_Splash = true;
    public static boolean getForceMNNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_MN_Notification_Enter_Splash , DefValue_Force_MN_Notification_Enter_Splash );
    }
    private static void setForceMNNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_MN_Notification_Enter_Splash , value , DefValue_Force_MN_Notification_Enter_Splash );
    }

    /**
     * False by default, like the fixed free prayer notification key.
     */
    public static final String Key_Force_FreePrayer_Notification_Enter_Splash = "f_fp_n_e_s";
    public static final boolean DefValue_Force_FreePrayer_Notification_Enter_Splash = false;
    public static boolean getForceFreePrayerNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_FreePrayer_Notification_Enter_Splash , DefValue_Force_FreePrayer_Notification_Enter_Splash );
    }
    private static void setForceFreePrayerNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_FreePrayer_Notification_Enter_Splash , value , DefValue_Force_FreePrayer_Notification_Enter_Splash );
    }

    /**
     * True by default.
     */
    public static final String Key_Force_FixedMN_Notification_Enter_Splash = "f_fmn_n_e_s";
    public static final boolean DefValue_Force_FixedMN_Notification_Enter_Splash = true;
    public static boolean getForceFixedMNNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_FixedMN_Notification_Enter_Splash , DefValue_Force_FixedMN_Notification_Enter_Splash );
    }
    private static void setForceFixedMNNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_FixedMN_Notification_Enter_Splash , value , DefValue_Force_FixedMN_Notification_Enter_Splash );
    }

    /**
     * True by default.
     */
    public static final String Key_Force_FixedRead_Notification_Enter_Splash = "f_fr_n_e_s";
    public static final boolean DefValue_Force_FixedRead_Notification_Enter_Splash = true;
    public static boolean getForceFixedReadNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_FixedRead_Notification_Enter_Splash , DefValue_Force_FixedRead_Notification_Enter_Splash );
    }
    private static void setForceFixedReadNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_FixedRead_Notification_Enter_Splash , value , DefValue_Force_FixedRead_Notification_Enter_Splash );
    }

    /**
     * True by default.
     */
    public static final String Key_Force_MoodRecord_Notification_Enter_Splash = "f_mr_n_e_s";
    public static final boolean DefValue_Force_MoodRecord_Notification_Enter_Splash = true;
    public static boolean getForceMoodRecordNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_MoodRecord_Notification_Enter_Splash , DefValue_Force_MoodRecord_Notification_Enter_Splash );
    }
    private static void setForceMoodRecordNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_MoodRecord_Notification_Enter_Splash , value , DefValue_Force_MoodRecord_Notification_Enter_Splash );
    }

    /**
     * True by default.
     */
    public static final String Key_Force_Devotion_Notification_Enter_Splash = "f_dv_n_e_s";
    public static final boolean DefValue_Force_Devotion_Notification_Enter_Splash = true;
    public static boolean getForceDevotionNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Devotion_Notification_Enter_Splash , DefValue_Force_Devotion_Notification_Enter_Splash );
    }
    private static void setForceDevotionNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Devotion_Notification_Enter_Splash , value , DefValue_Force_Devotion_Notification_Enter_Splash );
    }

    /**
     * True by default.
     */
    public static final String Key_Force_Chat_Notification_Enter_Splash = "f_ch_n_e_s";
    public static final boolean DefValue_Force_Chat_Notification_Enter_Splash = true;
    public static boolean getForceChatNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Chat_Notification_Enter_Splash , DefValue_Force_Chat_Notification_Enter_Splash );
    }
    private static void setForceChatNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Chat_Notification_Enter_Splash , value , DefValue_Force_Chat_Notification_Enter_Splash );
    }

    /**
     * True by default.
     */
    public static final String Key_Force_RecommendVerse_Notification_Enter_Splash = "f_rv_n_e_s";
    public static final boolean DefValue_Force_RecommendVerse_Notification_Enter_Splash = true;
    public static boolean getForceRecommendVerseNotificationEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_RecommendVerse_Notification_Enter_Splash , DefValue_Force_RecommendVerse_Notification_Enter_Splash );
    }
    private static void setForceRecommendVerseNotificationEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_RecommendVerse_Notification_Enter_Splash , value , DefValue_Force_RecommendVerse_Notification_Enter_Splash );
    }

    /**
     * True by default, while the free prayer variant of this widget defaults to false.
     */
    public static final String Key_Force_MN_Widget_Enter_Splash = "f_mn_w_e_s";
    public static final boolean DefValue_Force_MN_Widget_Enter_Splash = true;
    public static boolean getForceMNWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_MN_Widget_Enter_Splash , DefValue_Force_MN_Widget_Enter_Splash );
    }
    private static void setForceMNWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_MN_Widget_Enter_Splash , value , DefValue_Force_MN_Widget_Enter_Splash );
    }

    /**
     * False by default. It is the only free prayer widget key whose default is false apart from
     * the Bible tool free prayer widget.
     */
    public static final String Key_Force_MN_Widget_Free_Prayer_Enter_Splash = "f_mn_fw_e_s";
    public static final boolean DefValue_Force_MN_Widget_Free_Prayer_Enter_Splash = false;
    public static boolean getForceMNWidgetFreePrayerEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_MN_Widget_Free_Prayer_Enter_Splash , DefValue_Force_MN_Widget_Free_Prayer_Enter_Splash );
    }
    private static void setForceMNWidgetFreePrayerEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_MN_Widget_Free_Prayer_Enter_Splash , value , DefValue_Force_MN_Widget_Free_Prayer_Enter_Splash );
    }

    /**
     * A second plan widget key, separate from Key_Force_Bible_Tool_Plan_Widget_Enter_Splash. Both
     * default to true.
     */
    public static final String Key_Force_Plan_Widget_Enter_Splash = "k_f_pl_w_e_s";
    public static final boolean DefValue_Force_Plan_Widget_Enter_Splash = true;
    public static boolean getForcePlanWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Plan_Widget_Enter_Splash , DefValue_Force_Plan_Widget_Enter_Splash );
    }
    private static void setForcePlanWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Plan_Widget_Enter_Splash , value , DefValue_Force_Plan_Widget_Enter_Splash );
    }

    /**
     * True by default. The default constant is named without "Force".
     */
    public static final String Key_Force_Small_Pray_Widget_Enter_Splash = "f_mn_s_w_s";
    public static final boolean DefValue_Small_Pray_Widget_Enter_Splash = true;
    public static boolean getForceSmallPrayWidgetEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Small_Pray_Widget_Enter_Splash , DefValue_Small_Pray_Widget_Enter_Splash );
    }
    private static void setForceSmallPrayWidgetEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Small_Pray_Widget_Enter_Splash , value , DefValue_Small_Pray_Widget_Enter_Splash );
    }

    /**
     * True by default, unlike the free prayer variant of the MN widget.
     */
    public static final String Key_Force_Small_Pray_Widget_Free_Prayer_Enter_Splash = "f_mn_s_w_fs";
    public static final boolean DefValue_Small_Pray_Widget_Free_Prayer_Enter_Splash = true;
    public static boolean getForceSmallPrayWidgetFreePrayEnterSplash( Context context ){
        return Prefs.get ( context , File_Remote_Config , Key_Force_Small_Pray_Widget_Free_Prayer_Enter_Splash , DefValue_Small_Pray_Widget_Free_Prayer_Enter_Splash );
    }
    private static void setForceSmallPrayWidgetFreePrayEnterSplash( Context context , boolean value ){
        Prefs.put ( context , File_Remote_Config , Key_Force_Small_Pray_Widget_Free_Prayer_Enter_Splash , value , DefValue_Small_Pray_Widget_Free_Prayer_Enter_Splash );
    }
    //endregion


    /**
     * A method to set boolean remote preference values.
     * Unknown keys are ignored.
     * @param key The preference key.
     * @param value The boolean preference value.
     */
    public static void setBooleanRemotePref( Context context , String key , boolean value ){
        // A switch on a String calls key.hashCode, so a null key throws NullPointerException
        // before any case is tested. With no default branch, an unknown key falls through without
        // a write. Case labels must be distinct compile-time constants, so two keys with the same
        // string would stop this from compiling.
        switch ( key ){
            // A key routed here is written only as a boolean. The same key passed to another typed
            // dispatcher matches no case there.
            case Key_Splash_Progress_Enable:
                PrefRemoteConfig.setSplashProgressEnable ( context , value );
                break;
            case Key_Apply_Float_Window_Permission:
                PrefRemoteConfig.setApplyFloatWindowPermission ( context ,value );
                break;
            case Key_Force_Plan_Widget_Enter_Splash:
                PrefRemoteConfig.setForcePlanWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Small_Pray_Widget_Enter_Splash:
                PrefRemoteConfig.setForceSmallPrayWidgetEnterSplash ( context , value );
                break;
             // Its indentation differs from the neighbouring cases, but the case works like the
             // others.
             case Key_Force_Small_Pray_Widget_Free_Prayer_Enter_Splash:
                 PrefRemoteConfig.setForceSmallPrayWidgetFreePrayEnterSplash ( context , value );
                 break;
            case Key_Use_Float_Window_Notification:
                PrefRemoteConfig.setUseFloatWindowNotification ( context , value );
                break;
            case Key_Force_FixedQuiz_Notification_Enter_Splash:
                PrefRemoteConfig.setForceFixedQuizNotificationEnterSplash ( context , value );
                break;
            case Key_Force_FixedFreePrayer_Notification_Enter_Splash:
                PrefRemoteConfig.setForceFixedFreePrayerNotificationEnterSplash ( context , value );
                break;
            case Key_Force_TFQuiz_Widget_Enter_Splash:
                PrefRemoteConfig.setForceTFQuizWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Quiz_Notification_Enter_Splash:
                PrefRemoteConfig.setForceQuizNotificationEnterSplash ( context , value );
                break;
            case Key_Force_FixedMN_Notification_Enter_Splash:
                PrefRemoteConfig.setForceFixedMNNotificationEnterSplash ( context , value );
                break;
            case Key_Force_FixedRead_Notification_Enter_Splash:
                PrefRemoteConfig.setForceFixedReadNotificationEnterSplash ( context , value );
                break;
            // Calls the public setter. Most other cases here call private ones.
            case Key_Is_Manually_Create_Bible_DB:
                PrefRemoteConfig.setIsManuallyCreateBibleDatabase ( context , value );
                break;
            case Key_Force_BibleSearch_Widget_Enter_Splash:
                PrefRemoteConfig.setForceBibleSearchWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Bible_Tool_Bible_Widget_Enter_Splash:
                PrefRemoteConfig.setForceBibleToolBibleWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Bible_Tool_Trivia_Widget_Enter_Splash:
                PrefRemoteConfig.setForceBibleToolTriviaWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Bible_Tool_Prayer_Widget_Enter_Splash:
                PrefRemoteConfig.setForceBibleToolPrayerWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Bible_Tool_Free_Prayer_Widget_Enter_Splash:
                PrefRemoteConfig.setForceBibleToolFreePrayerWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Bible_Tool_Plan_Widget_Enter_Splash:
                PrefRemoteConfig.setForceBibleToolPlanWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Devotion_Widget_Enter_Splash:
                PrefRemoteConfig.setForceDevotionWidgetEnterSplash ( context , value );
                break;
            case Key_Force_RecommendVerse_Widget_Enter_Splash:
                PrefRemoteConfig.setForceRecommendVerseWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Read_Small_Widget_Enter_Splash:
                PrefRemoteConfig.setForceReadSmallWidgetEnterSplash ( context , value );
                break;
            case Key_Force_Plan_Notification_Enter_Splash:
                PrefRemoteConfig.setForcePlanNotificationEnterSplash ( context , value );
                break;
            case Key_Force_MN_Notification_Enter_Splash:
                PrefRemoteConfig.setForceMNNotificationEnterSplash ( context , value );
                break;
            case Key_Force_MoodRecord_Notification_Enter_Splash:
                PrefRemoteConfig.setForceMoodRecordNotificationEnterSplash ( context , value );
                break;
            case Key_Force_Devotion_Notification_Enter_Splash:
                PrefRemoteConfig.setForceDevotionNotificationEnterSplash ( context , value );
                break;
            case Key_Force_FreePrayer_Notification_Enter_Splash:
                PrefRemoteConfig.setForceFreePrayerNotificationEnterSplash ( context , value );
                break;
            case Key_Force_MN_Widget_Enter_Splash:
                PrefRemoteConfig.setForceMNWidgetEnterSplash ( context , value );
                break;
            case Key_Force_MN_Widget_Free_Prayer_Enter_Splash:
                PrefRemoteConfig.setForceMNWidgetFreePrayerEnterSplash ( context , value );
                break;
            case Key_Force_Chat_Notification_Enter_Splash:
                PrefRemoteConfig.setForceChatNotificationEnterSplash ( context , value );
                break;
            case Key_Force_RecommendVerse_Notification_Enter_Splash:
                PrefRemoteConfig.setForceRecommendVerseNotificationEnterSplash ( context , value );
                break;
            // Calls the public setter, which direct callers can also use.
            case Key_Enable_Content_Mapping_Native:
                PrefRemoteConfig.setEnable_Content_Mapping_Native ( context , value );
                break;
            case Key_AdMob_Native_Limit:
                PrefRemoteConfig.setAdMobNativeLimit ( context , value );
                break;
            case Key_Meta_Native_Limit:
                PrefRemoteConfig.setMetaNativeLimit ( context , value );
                break;
            // From here on, the calls drop the PrefRemoteConfig prefix, which makes no difference
            // inside the class.
            case Key_Show_Back_IAD_Devotion:
                setShowBackIADDevotion ( context , value );
                break;
            case Key_Show_Back_IAD_MNPrayer:
                setShowBackIADMNPrayer ( context , value );
                break;
            case Key_Show_Back_IAD_Plan:
                setShowBackIADPlan ( context , value );
                break;
            case Key_Show_Back_IAD_Read:
                setShowBackIADRead ( context , value );
                break;
            case Key_Show_Back_IAD_FreePrayer:
                setShowBackIADFreePrayer ( context , value );
                break;
            case Key_Show_Back_IAD_VerseShare:
                setShowBackIADVerseShare ( context , value );
                break;
        }
    }

    /**
     * A method to set long remote preference values.
     * Unknown keys are ignored.
     * @param key The preference key.
     * @param value The long preference value.
     */
    public static void setLongRemotePref( Context context , String key , long value ){
        // Covers the nine long-valued keys: six splash durations in milliseconds, two config
        // intervals in seconds and the loading interval in milliseconds. Values are stored as
        // given, with no unit conversion or range check.
        switch ( key ){
            case Key_Splash_Progress_Cold_Head_Millis:
                PrefRemoteConfig.setSplashProgressColdHeadMillis ( context , value );
                break;
            case Key_Splash_Progress_Cold_Tail_Millis:
                PrefRemoteConfig.setSplashProgressColdTailMillis ( context , value );
                break;
            case Key_Splash_Progress_Cold_Login_Millis:
                PrefRemoteConfig.setSplashProgressColdLoginMillis ( context , value );
                break;
            case Key_Splash_Progress_Hot_Login_Millis:
                PrefRemoteConfig.setSplashProgressHotLoginMillis ( context , value );
                break;
            case Key_Splash_Progress_VIP_Cold_Login_Millis:
                PrefRemoteConfig.setSplashProgressVIPColdLoginMillis ( context , value );
                break;
            case Key_Splash_Progress_VIP_Hot_Login_Millis:
                PrefRemoteConfig.setSplashProgressVIPHotLoginMillis ( context , value );
                break;
            // Reaches a public setter. A negative or zero interval is stored unchanged.
            case Key_Config_Request_Interval:
                PrefRemoteConfig.setConfigRequestIntervalSeconds ( context , value );
                break;
            case Key_Config_Request_Failed_Interval:
                PrefRemoteConfig.setConfigRequestFailedIntervalSeconds ( context , value );
                break;
            // Millisecond value, unlike the seconds-based config intervals routed just above.
            case Key_IAD_Loading_Interval_Millis:
                PrefRemoteConfig.setIADLoadingIntervalMillis ( context , value );
                break;
        }
    }

    /**
     * A method to set integer remote preference values.
     * Unknown keys are ignored.
     * @param key The preference key.
     * @param value The integer preference value.
     */
    public static void setIntRemotePref( Context context , String key , int value ){
        // The same null-key and unknown-key behaviour as the boolean dispatcher applies. Values
        // are stored without range checks, so a remote negative count or delay is kept as sent.
        switch ( key ){
            case Key_Mediation_Id:
                PrefRemoteConfig.setMediationId ( context , value );
                break;
            case Key_Daily_Notify_Delay_Seconds:
                PrefRemoteConfig.setDailyNotifyDelaySeconds ( context , value );
                break;
            case Key_Pop_Apply_Notify_Interval_Seconds:
                PrefRemoteConfig.setPopApplyNotifyIntervalSeconds ( context , value );
                break;
            case Key_Quit_Pop_Apply_Notify_Interval_Seconds:
                PrefRemoteConfig.setQuitPopApplyNotifyIntervalSeconds ( context , value );
                break;
            case Key_Chat_Limit_Count:
                PrefRemoteConfig.setChatLimitCount ( context , value );
                break;
            // The key says "Chat" while the setter name does not, but this case is what connects
            // them.
            case Key_First_Day_Chat_Limit_Count:
                PrefRemoteConfig.setFirstDayLimitCount ( context , value );
                break;
            case Key_Lv_Dot_Limit_Hour:
                PrefRemoteConfig.setLvDotLimitHour ( context , value );
                break;
            case Key_Share_Give_Chat_Count:
                PrefRemoteConfig.setShareGiveChatCount ( context , value );
                break;
            case Key_Screen_Notify_CD_Seconds:
                PrefRemoteConfig.setScreenNotifyCDSeconds ( context , value );
                break;
            case Key_Ignore_IAD_Loading_Hours:
                PrefRemoteConfig.setIgnoreIADLoadingHours ( context , value );
                break;
            case Key_Overlay_Pop_Show_Frequency:
                PrefRemoteConfig.setOverlayPopShowFrequency ( context , value );
                break;
            case Key_Chat_Red_Dot_CD_Hours:
                PrefRemoteConfig.setChatRedDotCDHours ( context , value );
                break;
            // The setter takes int, while the matching getter returns Integer.
            case Key_IAD_Delay_Seconds_Bible_Switch:
                PrefRemoteConfig.setIAD_Delay_Seconds_Bible_Switch ( context , value );
                break;
            case Key_Widget_CD_Hours_Show_Result_Card:
                PrefRemoteConfig.setWidgetCDHoursShowResultCard ( context , value );
                break;
            case Key_Widget_Delay_Hours_Show_Result_Page_Card:
                PrefRemoteConfig.setWidgetDelayHoursShowResultPageCard ( context , value );
                break;
            case Key_Widget_Delay_Hours_Show_Read_Result_Card:
                PrefRemoteConfig.setWidgetDelayHoursShowReadResultCard ( context , value );
                break;
            case Key_Widget_Delay_Hours_Show_Plan_Result_Card:
                PrefRemoteConfig.setWidgetDelayHoursShowPlanResultCard ( context , value );
                break;
            case Key_NAD_Delay_Seconds_Devotion_Top:
                PrefRemoteConfig.setNAD_Delay_Seconds_Devotion_Top( context , value );
                break;
            case Key_NAD_Delay_Seconds_Devotion_Mid:
                PrefRemoteConfig.setNAD_Delay_Seconds_Devotion_Mid( context , value );
                break;
            case Key_NAD_Delay_Seconds_Devotion_Bot:
                PrefRemoteConfig.setNAD_Delay_Seconds_Devotion_Bot( context , value );
                break;
            // Calls the private setter without the class prefix.
            case Key_Show_TFQuiz_Delay_Second:
                setShowTFQuizWidgetDelaySeconds ( context , value );
                break;
        }
    }

    /**
     * A method to set String remote preference values.
     * Unknown keys are ignored.
     * @param key The preference key.
     * @param value The String preference value.
     */
    public static void setStringRemotePref( Context context , String key , String value ){
        // The key must be non-null for the switch. The value may be null: the five array setters
        // drop null or empty values, while the two single-unit setters and the networks setter
        // pass it on to Prefs.put.
        switch ( key ){
            case Key_Max_BAD_Unit:
                PrefRemoteConfig.setMaxBADUnit ( context , value );
                break;
            // A repeated delivery of the same list leaves the store and AdRotation untouched,
            // because the setter returns early on an unchanged value.
            case Key_Max_NAD_Unit_Array:
                PrefRemoteConfig.setMaxNADUnitArray ( context , value );
                break;
            case Key_Max_IAD_Unit_Array:
                PrefRemoteConfig.setMaxIADUnitArray ( context , value );
                break;
            case Key_Max_OAD_Unit_Array:
                PrefRemoteConfig.setMaxOADUnitArray ( context , value );
                break;
            case Key_Max_RAD_Unit_Array:
                PrefRemoteConfig.setMaxRADUnitArray ( context , value );
                break;
            // No guard. An empty incoming value replaces the stored unit string.
            case Key_AdMob_BAD_Unit:
                PrefRemoteConfig.setAdMobBADUnit ( context , value );
                break;
            // The AdMob array setters reset rotation with true, while the Max ones use false.
            case Key_AdMob_NAD_Unit_Array:
                PrefRemoteConfig.setAdMobNADUnitArray ( context , value );
                break;
            case Key_AdMob_IAD_Unit_Array:
                PrefRemoteConfig.setAdMobIADUnitArray ( context , value );
                break;
            case Key_AdMob_OAD_Unit_Array:
                PrefRemoteConfig.setAdMobOADUnitArray ( context , value );
                break;
            case Key_AdMob_RAD_Unit_Array:
                PrefRemoteConfig.setAdMobRADUnitArray ( context , value );
                break;
            // Stored as the raw string with no empty check and no rotation reset.
            case Key_Aim_IAD_Loading_Networks:
                setAimIADLoadingNetworks ( context,value );
                break;
        }
    }
}
