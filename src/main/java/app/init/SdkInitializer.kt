/*
 * Starts the app's analytics, attribution and ad SDKs once per process and pushes the user's
 * stored data-limit choice into each of them. initialize2 checks AdCountChecker and the
 * initialized flag, reads the stored flag and passes it to applyPrivacyConsent before any SDK in
 * it starts. It then fills the shared EventTable and EventGroups collections with event keys,
 * starts AppsFlyer, and sets up AppLovin either directly or through a scheduled task.
 * startAppsFlyer is a separate entry point called with a SplashActivity and guarded by
 * appsFlyerStarted. The three public flags are the only state the object holds.
 */
package app.init

import ads.AdRotation
import app.adapters.AppsFlyerStartListener
import app.adapters.CallbackAdapter
import app.callback.DispatchRunnable2
import app.versioning.DelegateHolder
import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.applovin.impl.Z0_2
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.CCPA
import com.chartboost.sdk.privacy.model.COPPA
import com.chartboost.sdk.privacy.model.GDPR
import com.code.bibleproject.R
import com.code.bibleproject.activity.SplashActivity
import com.code.bibleproject.app.MainApplication
import com.code.bibleproject.remote.MgrRegister
import com.facebook.B_2
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.appevents.AppUtil
import com.facebook.m_2
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import prefs.Prefs
import ads.AdCountChecker
import app.tracking.ClientInfo
import app.errors.ErrorReporter
import app.events.EventGroups
import app.events.EventTable
import executor.TaskExecutor

object SdkInitializer {

    /**
     * Set true at the start of initialize2, before any SDK work, so a call that throws partway
     * still blocks every later call.
     */
    @JvmField
    var initialized = false
    /**
     * startAppsFlyer returns early when this is true.
     */
    @JvmField
    var appsFlyerStarted = false

    /**
     * initialize2 writes false here when the direct AppLovin setup throws.
     */
    @JvmField
    var applovinReady = false

    /**
     * Runs the whole startup sequence on the caller's thread, except the AdRotation branch, which
     * hands work to the task scheduler.
     */
    @JvmStatic
    fun initialize2(ctx: ContextWrapper) {
        // This check comes before the initialized flag is set, so a refused call leaves the flag
        // false and a later call can still run the full setup.
        if (!AdCountChecker.isAllowed(ctx)) return
        if (initialized) return
        initialized = true

        // Reads a boolean from the prefs file "f_r_a_p_a_p" with default false, so a missing value
        // takes the full-consent path in applyPrivacyConsent.
        val requestLimited = Prefs.get(ctx, "f_r_a_p_a_p", "k_req_lmt", false) as Boolean
        applyPrivacyConsent(ctx, requestLimited)

        // Creates the shared analytics instance only when none exists; an exception is swallowed
        // and leaves the field null.
        if (AppUtil.firebaseAnalytics == null) {
            try {
                AppUtil.firebaseAnalytics = FirebaseAnalytics.getInstance(ctx.applicationContext)
            } catch (e: Exception) { }
        }

        val facebookSdk = m_2.a_5
        val facebookCore = B_2.a
        // Same pattern as in applyPrivacyConsent: set f and a timestamp on B_2.d, then pass it to
        // j when B_2.b reads true, otherwise call d(). Any Throwable goes to ErrorReporter and
        // does not stop startup.
        if (!ErrorReporter.isDisabled(B_2::class.java)) {
            try {
                B_2.d.f = true
                B_2.d.c = System.currentTimeMillis()
                if (B_2.b.get()) {
                    facebookCore.j(B_2.d)
                } else {
                    facebookCore.d()
                }
            } catch (t: Throwable) {
                ErrorReporter.report(B_2::class.java, t)
            }
        }
        m_2.s = true
        m_2.s = true

        // The adapter is assigned before Audience Network starts, so it is already in place when
        // initialization runs.
        com.facebook.applinks.QuizSettings.a = CallbackAdapter(ctx)
        if (!AudienceNetworkAds.isInitialized(ctx)) {
            AudienceNetworkAds.initialize(ctx)
        }

        // The Adjust token comes from string resources and the environment is fixed to
        // "production"; logging is suppressed before onCreate.
        val adjustConfig = AdjustConfig(ctx, ctx.getString(R.string.adjust_token), "production", true)
        adjustConfig.setLogLevel(LogLevel.SUPRESS)
        adjustConfig.setOnAttributionChangedListener(com.google.ads.mediation.unity.AudioStartListener(ctx, 2))
        Adjust.onCreate(adjustConfig)

        // Writes event names to token strings in the shared EventTable.tokens map; an existing key
        // is overwritten, not duplicated.
        val eventMapping = EventTable.tokens
        eventMapping["FNS_MP"] = "tlfbd2"
        eventMapping["FNS_NP"] = "gm545t"
        eventMapping["F_D_P"] = "rt1xcv"
        eventMapping["BI_RD_CM"] = "rmm35c"
        eventMapping["RT_1"] = "1dhvpa"
        eventMapping["RT_2"] = "fmh5s3"
        eventMapping["RT_3"] = "hk4dwr"
        eventMapping["RT_4"] = "mudi0o"
        eventMapping["RT_5"] = "ae04jq"
        eventMapping["RT_6"] = "8eojbe"
        eventMapping["RT_7"] = "9dxwhd"
        eventMapping["RT_10"] = "yz6x4x"
        eventMapping["RT_15"] = "nqziyt"
        eventMapping["RT_30"] = "uim8f6"
        eventMapping["MNP_1"] = "9id4ou"
        eventMapping["MNP_2"] = "nqho5h"
        eventMapping["MNP_3"] = "7mqkgg"
        eventMapping["MNP_4"] = "l19z88"
        eventMapping["MNP_5"] = "grm5cq"
        eventMapping["MNP_10"] = "yb555c"
        eventMapping["MNP_14"] = "dcasi4"
        eventMapping["MNP_30"] = "mlyhbu"
        eventMapping["MNP_50"] = "4xqbet"
        eventMapping["MNP_100"] = "22cttk"
        eventMapping["DL_DV_1"] = "pzh49w"
        eventMapping["DL_DV_2"] = "2gbqd9"
        eventMapping["DL_DV_3"] = "967r5r"
        eventMapping["DL_DV_4"] = "co6oqz"
        eventMapping["DL_DV_5"] = "7nwhy8"
        eventMapping["DL_DV_10"] = "ert3p8"
        eventMapping["DL_DV_14"] = "r9xs0x"
        eventMapping["DL_DV_30"] = "sh42p7"
        eventMapping["DL_DV_50"] = "iqze6r"
        eventMapping["DL_DV_100"] = "byw46i"
        eventMapping["QP_1"] = "t90lls"
        eventMapping["QP_2"] = "f2zu7t"
        eventMapping["QP_3"] = "wol61g"
        eventMapping["QP_4"] = "xxu7jb"
        eventMapping["QP_5"] = "8imzot"
        eventMapping["QP_10"] = "5ozozn"
        eventMapping["QP_14"] = "wc6ntl"
        eventMapping["QP_30"] = "bykkl0"
        eventMapping["QP_50"] = "pgk5uf"
        eventMapping["QP_100"] = "zh2uyu"
        eventMapping["QP_200"] = "rrmcpi"
        eventMapping["QP_300"] = "who6a5"
        eventMapping["QP_400"] = "y3ou5v"
        eventMapping["QP_500"] = "tigze2"
        eventMapping["QP_600"] = "si18b8"
        eventMapping["QP_700"] = "aq70ld"
        eventMapping["QP_800"] = "72mhoq"
        eventMapping["QP_900"] = "rwyaio"
        eventMapping["QP_1000"] = "ff5wn9"
        eventMapping["PF_1"] = "sdqow1"
        eventMapping["PF_2"] = "5sxo39"
        eventMapping["PF_3"] = "8513qa"
        eventMapping["PF_4"] = "wnw2jr"
        eventMapping["PF_5"] = "ubqkuj"
        eventMapping["PF_10"] = "jqo34w"
        eventMapping["PF_14"] = "eotcd2"
        eventMapping["PF_30"] = "jw7z5c"
        eventMapping["PF_50"] = "99yvxj"
        eventMapping["PF_100"] = "kusxsd"
        eventMapping["BR_1"] = "k5qwpg"
        eventMapping["BR_2"] = "bnugf9"
        eventMapping["BR_3"] = "61037f"
        eventMapping["BR_4"] = "1otqbj"
        eventMapping["BR_5"] = "vkawhs"
        eventMapping["BR_10"] = "w63zaw"
        eventMapping["BR_14"] = "525l1q"
        eventMapping["BR_30"] = "p4iob0"
        eventMapping["BR_50"] = "9kezph"
        eventMapping["BR_100"] = "x9dbre"
        eventMapping["WPG"] = "ucekz0"
        eventMapping["V_IAP_S"] = "d3ippo"
        eventMapping["PRO_Y"] = "96sjpe"
        eventMapping["PRO_M"] = "cwuv6a"
        eventMapping["PRO_W"] = "obyz6q"
        eventMapping["PRO_C_200"] = "mp91qw"
        eventMapping["PRO_C_500"] = "un0tkx"
        eventMapping["PRO_C_1100"] = "6k7v3e"
        eventMapping["PRO_C_1800"] = "koncd6"
        eventMapping["PRO_C_4000"] = "ssyyjh"
        eventMapping["PRO_C_7200"] = "2ehlm0"
        eventMapping["IAR_INT_A"] = "d89bvz"
        eventMapping["IAR_INT_B"] = "39yh46"
        eventMapping["IAR_INT_C"] = "c51b1d"
        eventMapping["IAR_REW_A"] = "i21ccd"
        eventMapping["IAR_REW_B"] = "vzwqap"
        eventMapping["IAR_REW_C"] = "yykv92"
        eventMapping["IAR_IAR_A"] = "9ezd28"
        eventMapping["IAR_IAR_B"] = "ocsd1h"
        eventMapping["IAR_IAR_C"] = "s33yk9"

        // Unlike the EventGroups sets below, this set is not cleared first, so whatever it already
        // held stays alongside these keys.
        val eventSet = EventTable.coreKeys
        Z0_2.A(eventSet, "FNS_MP", "FNS_NP", "F_D_P", "BI_RD_CM")
        Z0_2.A(eventSet, "IAR_INT_A", "IAR_INT_B", "IAR_INT_C", "IAR_REW_A")
        Z0_2.A(eventSet, "IAR_REW_B", "IAR_REW_C", "IAR_IAR_A", "IAR_IAR_B")
        eventSet.add("IAR_IAR_C")

        // The token read here is read again in startAppsFlyer, which starts the library after this
        // init.
        val afToken = ctx.getString(R.string.af_token)
        AppsFlyerLib.getInstance().init(afToken, DelegateHolder(ctx, 14), ctx)
        AppsFlyerLib.getInstance().enableTCFDataCollection(true)

        // Stores the AppsFlyer UID and calls checkLogin only when it differs from the saved one.
        // On first run the saved value defaults to "", so any non-empty UID counts as changed. An
        // empty UID skips the whole block.
        val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(ctx)
        if (!TextUtils.isEmpty(afUid)) {
            val savedUid = Prefs.get(ctx, "aff_fl", "aff_uid", "") as String
            if (afUid != savedUid) {
                Prefs.put(ctx, "aff_fl", "aff_uid", afUid, "")
                MgrRegister.checkLogin(ctx, true)
            }
        }

        // Cleared first, so after this block the set holds exactly the listed keys, in the same
        // order as the token map above.
        val groupSet = EventGroups.allKeys
        groupSet.clear()
        groupSet.add("FNS_MP")
        groupSet.add("FNS_NP")
        groupSet.add("F_D_P")
        groupSet.add("BI_RD_CM")
        Z0_2.A(groupSet, "RT_1", "RT_2", "RT_3", "RT_4")
        Z0_2.A(groupSet, "RT_5", "RT_6", "RT_7", "RT_10")
        Z0_2.A(groupSet, "RT_15", "RT_30", "MNP_1", "MNP_2")
        Z0_2.A(groupSet, "MNP_3", "MNP_4", "MNP_5", "MNP_10")
        Z0_2.A(groupSet, "MNP_14", "MNP_30", "MNP_50", "MNP_100")
        Z0_2.A(groupSet, "DL_DV_1", "DL_DV_2", "DL_DV_3", "DL_DV_4")
        Z0_2.A(groupSet, "DL_DV_5", "DL_DV_10", "DL_DV_14", "DL_DV_30")
        Z0_2.A(groupSet, "DL_DV_50", "DL_DV_100", "QP_1", "QP_2")
        Z0_2.A(groupSet, "QP_3", "QP_4", "QP_5", "QP_10")
        Z0_2.A(groupSet, "QP_14", "QP_30", "QP_50", "QP_100")
        Z0_2.A(groupSet, "QP_200", "QP_300", "QP_400", "QP_500")
        Z0_2.A(groupSet, "QP_600", "QP_700", "QP_800", "QP_900")
        Z0_2.A(groupSet, "QP_1000", "PF_1", "PF_2", "PF_3")
        Z0_2.A(groupSet, "PF_4", "PF_5", "PF_10", "PF_14")
        Z0_2.A(groupSet, "PF_30", "PF_50", "PF_100", "BR_1")
        Z0_2.A(groupSet, "BR_2", "BR_3", "BR_4", "BR_5")
        Z0_2.A(groupSet, "BR_10", "BR_14", "BR_30", "BR_50")
        Z0_2.A(groupSet, "BR_100", "WPG", "V_IAP_S", "PRO_Y")
        Z0_2.A(groupSet, "PRO_M", "PRO_W", "PRO_C_200", "PRO_C_500")
        Z0_2.A(groupSet, "PRO_C_1100", "PRO_C_1800", "PRO_C_4000", "PRO_C_7200")
        Z0_2.A(groupSet, "IAR_INT_A", "IAR_INT_B", "IAR_INT_C", "IAR_REW_A")
        Z0_2.A(groupSet, "IAR_REW_B", "IAR_REW_C", "IAR_IAR_A", "IAR_IAR_B")
        groupSet.add("IAR_IAR_C")

        // Also cleared, then filled with the four named keys plus the nine IAR_ keys, the same
        // names passed for EventTable.coreKeys above.
        val revSet = EventGroups.coreKeys
        revSet.clear()
        revSet.add("FNS_MP"); revSet.add("FNS_NP"); revSet.add("F_D_P"); revSet.add("BI_RD_CM")
        revSet.add("IAR_INT_A"); revSet.add("IAR_INT_B"); revSet.add("IAR_INT_C")
        revSet.add("IAR_REW_A"); revSet.add("IAR_REW_B"); revSet.add("IAR_REW_C")
        revSet.add("IAR_IAR_A"); revSet.add("IAR_IAR_B"); revSet.add("IAR_IAR_C")

        // Built from MainApplication.application, not from ctx, so it does not depend on which
        // ContextWrapper the caller passed.
        AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(MainApplication.application).build())

        // Exactly one path runs. With AdRotation enabled, setup is queued as DispatchRunnable2 on
        // the executor's scheduler; otherwise AppLovin is configured here on the caller's thread.
        if (AdRotation.enabled) {
            TaskExecutor.instance.scheduler.execute(DispatchRunnable2(ctx, 9))
        } else {
            try {
                // The SDK key comes from resources and the mediation provider is "max". Muting is
                // applied before initialize, and a failure in any of these steps resets
                // applovinReady.
                val alInitConfig = AppLovinSdkInitializationConfiguration.builder(
                    ctx.getString(R.string.applovin_sdk_key), ctx
                ).setMediationProvider("max").build()
                AppLovinSdk.getInstance(ctx).getSettings().setMuted(true)
                AppLovinSdk.getInstance(ctx).initialize(alInitConfig, AppLovinInitListener())
            } catch (e: Exception) {
                applovinReady = false
            }
        }
    }

    /**
     * Applies one boolean across every SDK: true means restricted processing, false means full
     * consent. Each SDK call sits in its own try, so one SDK failing does not skip the later ones.
     * The exception is the restricted m_2.l call, which runs unguarded.
     */
    @JvmStatic
    fun applyPrivacyConsent(ctx: ContextWrapper, requestLimited: Boolean) {
        // Numeric form for MBridge: 0 when limited, 1 otherwise.
        val consentStatus = if (requestLimited) 0 else 1
        var isLDU = requestLimited

        val facebookSdk = m_2.a_5
        val facebookCore = B_2.a
        // Same write-then-dispatch pattern on B_2.e, here with f set to the inverse of
        // requestLimited.
        if (!ErrorReporter.isDisabled(B_2::class.java)) {
            try {
                B_2.e.f = !requestLimited
                B_2.e.c = System.currentTimeMillis()
                if (B_2.b.get()) {
                    facebookCore.j(B_2.e)
                } else {
                    facebookCore.d()
                }
            } catch (t: Throwable) {
                ErrorReporter.report(B_2::class.java, t)
            }
        }
        // Registration runs only with full consent, using m_2.a() cast to Application; a
        // non-Application value would throw here.
        if (!requestLimited) {
            val appCtx = m_2.a() as Application
            val clientInfo = ClientInfo.tag
            ClientInfo.register(appCtx, m_2.b())
        }
        // Repeats the pattern on B_2.f, after registration, with the same inverted flag.
        if (!ErrorReporter.isDisabled(B_2::class.java)) {
            try {
                B_2.f.f = !requestLimited
                B_2.f.c = System.currentTimeMillis()
                if (B_2.b.get()) {
                    facebookCore.j(B_2.f)
                } else {
                    facebookCore.d()
                }
            } catch (t: Throwable) {
                ErrorReporter.report(B_2::class.java, t)
            }
        }
        // Limited: passes the "LDU" option with the numbers 1 and 1000. Otherwise it passes an
        // empty option array with zeros, inside the ErrorReporter guard.
        if (requestLimited) {
            m_2.l(arrayOf("LDU"), 1, 1000)
        } else {
            if (!ErrorReporter.isDisabled(m_2::class.java)) {
                try {
                    m_2.l(emptyArray(), 0, 0)
                } catch (t: Throwable) {
                    ErrorReporter.report(m_2::class.java, t)
                }
            }
        }
        // Sends the Audience Network SDK the same option values as the m_2.l call above.
        if (requestLimited) {
            AdSettings.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
        } else {
            AdSettings.setDataProcessingOptions(emptyArray())
        }
        // Both calls run only when limited; nothing in this method reverses them when
        // requestLimited is false.
        if (requestLimited) Adjust.gdprForgetMe(ctx)
        if (requestLimited) AppsFlyerLib.getInstance().setDisableAdvertisingIdentifiers(true)

        // AppLovin gets consent as the inverse of the flag and do-not-sell as the flag itself;
        // failures are ignored.
        try {
            AppLovinPrivacySettings.setHasUserConsent(!requestLimited, ctx)
            AppLovinPrivacySettings.setDoNotSell(requestLimited, ctx)
        } catch (e: Exception) { }

        // Consent for the other mediated networks is only set when AdRotation is enabled
        if (AdRotation.enabled) {
            try {
                // The US privacy string is set only in the limited case; the GDPR flag is set
                // either way.
                InneractiveAdManager.setGdprConsent(!isLDU)
                if (isLDU) InneractiveAdManager.setUSPrivacyString("1YYN")
            } catch (e: Exception) { }
            try {
                IronSource.setConsent(!isLDU)
                IronSource.setMetaData("do_not_sell", if (isLDU) "true" else "false")
            } catch (e: Exception) { }
            try {
                VunglePrivacySettings.setCCPAStatus(!isLDU)
                VunglePrivacySettings.setGDPRStatus(!isLDU, "v1.0.0")
            } catch (e: Exception) { }
            try {
                // Unity consent is written as two separate MetaData objects, each committed on its
                // own.
                val md = MetaData(ctx)
                md.set("gdpr.consent", !isLDU)
                md.commit()
                val md2 = MetaData(ctx)
                md2.set("privacy.consent", !isLDU)
                md2.commit()
            } catch (e: Exception) { }
            try {
                // Uses consentStatus (0 or 1) for consent and the raw flag for do-not-track.
                val mbSdk = MBridgeSDKFactory.getMBridgeSDK()
                mbSdk.setConsentStatus(ctx, consentStatus)
                mbSdk.setDoNotTrackStatus(ctx, isLDU)
            } catch (e: Exception) { }
        }

        // Runs whether or not AdRotation is enabled. The GDPR and CCPA values follow the flag,
        // while COPPA is always sent as false.
        try {
            Chartboost.addDataUseConsent(ctx,
                GDPR(if (requestLimited) GDPR.GDPR_CONSENT.NON_BEHAVIORAL else GDPR.GDPR_CONSENT.BEHAVIORAL))
            Chartboost.addDataUseConsent(ctx,
                CCPA(if (requestLimited) CCPA.CCPA_CONSENT.OPT_OUT_SALE else CCPA.CCPA_CONSENT.OPT_IN_SALE))
            Chartboost.addDataUseConsent(ctx, COPPA(false))
        } catch (e: Exception) { }
    }

    /**
     * Starts AppsFlyer from the splash activity using the same resource token as initialize2.
     * Exceptions are swallowed, and nothing here changes appsFlyerStarted.
     */
    @JvmStatic
    fun startAppsFlyer(activity: SplashActivity) {
        if (appsFlyerStarted) return
        try {
            val afToken = activity.getString(R.string.af_token)
            AppsFlyerLib.getInstance().start(activity, afToken, AppsFlyerStartListener(19))
        } catch (e: Exception) { }
    }
}
