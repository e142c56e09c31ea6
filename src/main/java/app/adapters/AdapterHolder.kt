/*
 * Routes many unrelated callback and factory interfaces through one class, where each instance
 * serves a single role chosen by its constructor. Each constructor stores one object in data, and
 * usually a type code. Each method casts data to the one type it expects, so calling a method on
 * an instance built for another role throws ClassCastException. The type field is read only by
 * invoke, and data is reassigned after construction only by initBillingClient. A companion
 * singleton is created lazily with type 0 and null data.
 */
package app.adapters

import ads.InterstitialSlot
import ads.VoidAction

import adslots.AdSlotState

import analytics.AnalyticsLogger

import app.tasks.TaskRunnable

import billing.BillingConnection
import billing.BillingHelper

import cache.BoundedKeyMap

import compat.VersionCheck

import config.ConfigProvider

import app.pages.PageViews

import factories.HolderFactory

import files.DirectoryGetter

import imageheader.ByteReader
import imageheader.ConfigHolder

import inject.ValueFactory
import inject.ValueProvider

import loading.ProgressTask

import logging.AppLog

import mediationhelpers.PrayerHelper

import nativeads.NativeAdSlot

import notifications.NotificationPromptListener
import notifications.Scheduler

import androidx.core.app.ActivityCompat

import reflection.AdShowHelper

import registry.ComponentRegistry

import adfullscreen.AppOpenFullScreenHolder

import androidx.appcompat.widget.SearchView.OnQueryTextListener

import sessionstore.SessionHolder
import sessionstore.SessionStore

import settings.SessionConfig

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory


import webviewcompat.WebViewProviderSource

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.code.bibleproject.R
import com.code.bibleproject.activity.ClassificationStoryActivity
import com.code.bibleproject.activity.NotificationSettingsActivity
import com.code.bibleproject.classification_story.ModelClassificationStory
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzco
import com.mbridge.msdk.out.SDKInitStatusListener
import com.vungle.ads.m1_2
import com.vungle.ads.v_2
import com.vungle.mediation.VungleInterstitialAdapter

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

class AdapterHolder : WebViewProviderSource, MaxAdListener, SupportSQLiteOpenHelper.Factory, ValueProvider,
    androidx.activity.result.ActivityResultCallback<Any?>, VoidAction, OnQueryTextListener, NotificationPromptListener,
    v_2, SDKInitStatusListener, HolderFactory, DirectoryGetter, ByteReader,
    OnUserEarnedRewardListener {


    /** 数据持有者对象 不同 Adapter 类型可能复用同一个 data 字段，在不同方法中转换为具体数据类型使用 */
    var data : Any?

    /** 当前 Adapter 类型标识 用于指示 data 字段存储的实际数据类型 */
    val type : Int


    /**
     * Type 13 keeps the logger that logEvent forwards to.
     */
    constructor(loggerImpl: com.facebook.appevents.l_2) {
        type = 13
        data = loggerImpl
    }

    /**
     * ByteBuffer适配器
     */
    constructor(buffer: ByteBuffer) {
        type = 19
        data = buffer
        // This changes the caller's own buffer, so its other reads are big-endian too; readUInt16
        // builds the high byte first by hand either way.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor( type: Int) {
        this.type = type
        when(type) {
            // Only code 8 starts with an empty ConcurrentHashMap; every other code, such as the
            // singleton's 0, starts with null data.
            8 -> data = ConcurrentHashMap<Any, Any>()
            else -> { data = null }
        }
    }

    constructor(valueOf: Boolean) {
        type = 20
        AtomicReference<Any?>(null)
        // BoundedKeyMap gets 8192 when valueOf is true and 1024 otherwise. It is wrapped with mark
        // false, and getSnapshot reads back only the reference.
        this.data = AtomicMarkableReference(BoundedKeyMap(if (valueOf) 8192 else 1024), false)
    }

    constructor(uuid: UUID, flags: Int, bytes: ByteArray) {
        type = 12
        data = uuid
    }
    /**
     * 通用的智能构造函数
     * @param value: 要存储的数据对象
     * @param type: 指定数据类型的整数标识
     */
    constructor(value: Any?, type: Int) {
        // Nothing checks that value fits type, so the caller must pair them so that later casts of
        // data succeed.
        this.type = type
        data = value
    }

    constructor(adSlotState: AdSlotState){
        type = 14
        // The cast throws unless adSlotState.value is a zzco.
        data  =  adSlotState.value as zzco
    }

    /**
     * 读取一个字节并将其转换为 UInt8
     * @return UInt8 值
     */
    override fun readUInt8(): Short {
        val buffer = data as ByteBuffer
        // An empty buffer throws ConfigHolder here, before get() can throw
        // BufferUnderflowException; readUInt16 lets the same error pass up.
        if (buffer.remaining() < 1) {
            throw ConfigHolder()
        }
        val byte = buffer.get()
        // For example, byte 0x80 is read as -128, and the mask gives 128.
        return (byte.toInt() and 0xFF).toShort() // 将负数转换为正数
    }

    /**
     * 读取两个字节并将其转换为 UInt16
     * @return UInt16 值
     */
    override fun readUInt16(): Int {
        val high = readUInt8().toInt() // 读取第一个字节（高位）
        val low = readUInt8().toInt()  // 读取第二个字节（低位）
        // For example, bytes 0x12 then 0x34 give 0x1234 = 4660. With only one byte left, that byte
        // is consumed before the second read throws.
        return (high shl 8) or low
    }

    /**
     * 跳过指定数量的字节
     * @param bytesToSkip 要跳过的字节数
     * @return 实际跳过的字节数
     */
    override fun skip(bytesToSkip: Long): Long {
        val buffer = data as ByteBuffer
        val remaining = buffer.remaining().toLong()
        // For example, with 10 bytes remaining, a request for 25 skips 10 and returns 10.
        val skipCount = minOf(bytesToSkip, remaining).toInt() // 不能超过剩余字节
        buffer.position(buffer.position() + skipCount)        // 移动读取位置
        return skipCount.toLong()
    }

    override fun get(): NativeAdSlot? {
        // Builds a new NativeAdSlot on each call from the Context held by the ValueFactory in
        // data, with a fixed name and NativeAdSlot.currentVersion.
        return NativeAdSlot(
            (data as ValueFactory).value as Context,
            "com.google.android.datatransport.events",
             Integer.valueOf(NativeAdSlot.currentVersion)
        )
    }

    override fun getFile(): File {
        // data must be a path String. The File is only a path object, and nothing is created on
        // disk.
        return File(data as String)
    }


    override fun supportedFeatures(): Array<String> {
        return (data as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface? {
        val createWebView =
            (data as WebViewProviderFactoryBoundaryInterface).createWebView(webView)

         // The non-null cast throws if castTo returns null or another type, so this method never
         // actually returns null.
         return AdShowHelper.castTo(WebViewProviderBoundaryInterface::class.java,
            createWebView
        ) as WebViewProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        return AdShowHelper.castTo(StaticsBoundaryInterface::class.java, (data as WebViewProviderFactoryBoundaryInterface).getStatics()) as StaticsBoundaryInterface // org.chromium.support_lib_boundary.StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        return AdShowHelper.castTo(WebkitToCompatConverterBoundaryInterface::class.java, (data as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()) as WebkitToCompatConverterBoundaryInterface // org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
    }

  fun logEvent(bundle: Bundle?,str: String?) {
      com.facebook.m_2.a_5
      // The logger in data is called only when com.facebook.B_2.b() returns true; otherwise the
      // event is dropped.
      if(com.facebook.B_2.b()){
          (data as com.facebook.appevents.l_2).g(bundle,str)
      }
  }

    override fun invoke() {
        // Type 6 reaches PageViews through a TaskRunnable and hides its icon; every other type
        // goes through a ProgressTask holder and hides the loading view. INVISIBLE keeps the
        // view's layout space.
        when(type){
            6 -> ((((data as TaskRunnable).target as CallbackAdapter).target as PageViews).iconView as ImageView).setVisibility( View.INVISIBLE);
            else -> ((((data as ProgressTask).holder.target as CallbackAdapter).target as PageViews).loadingView).setVisibility(View.INVISIBLE)
        }
    }

    override fun create( config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // A fresh configuration is built on the Context in data. Only name and callback are copied
        // from the incoming one, and the database goes in the no-backup directory.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(data as Context)
        builder.name(config.name)
        builder.callback(config.callback)
        builder.noBackupDirectory(true)
        val built: SupportSQLiteOpenHelper.Configuration = builder.build()
        return FrameworkSQLiteOpenHelperFactory().create(built)
    }

    override fun createSessionHolder(): Any {
        // Each call creates a new SessionHolder from the store and config held by the
        // ComponentRegistry in data.
        val registry = data as ComponentRegistry
        return SessionHolder(registry.sessionStore as SessionStore,
            registry.sessionConfig as SessionConfig
        )
    }

    override fun onQueryTextSubmit(str: String?) : Boolean {
        // A null or empty query leaves the list and views untouched.
        if (!TextUtils.isEmpty(str)) {
            val classificationStoryActivity =
                data  as
                    ClassificationStoryActivity
            classificationStoryActivity.chapterList.clear()
            // The list is replaced rather than merged, and the adapter is told afterwards so the
            // RecyclerView redraws the new contents.
            classificationStoryActivity.chapterList.addAll(ModelClassificationStory.searchShowStoryData(str))
            classificationStoryActivity.chapterAdapter.notifyDataSetChanged()
            // With no matches, the recycler is hidden (8 is View.GONE) and a title with the query
            // formatted in is shown (0 is View.VISIBLE); otherwise the reverse.
            if (classificationStoryActivity.chapterList.size == 0) {
                classificationStoryActivity.chapterRecycler.visibility = 8
                classificationStoryActivity.titleView.text =
                    classificationStoryActivity.getString(R.string.this_time_and_space, str)

                classificationStoryActivity.titleView.visibility = 0
            } else {
                classificationStoryActivity.titleView.visibility = 8
                classificationStoryActivity.chapterRecycler.visibility = 0
            }
        }
        // Returning false leaves the event marked as not handled, so SearchView still performs its
        // default action after the search.
        return false
    }
    override fun onQueryTextChange(str: String?): Boolean {
        // Typing does not filter anything; results change only on submit.
        return false
    }

   fun initBillingClient(activity: ContextWrapper?) {
       // A null activity makes the whole call a no-op.
       if (activity != null) {
       val state = BillingHelper.clientState
       // State 2 is set just below, before connecting, so a call made while an attempt is running,
       // or when the state is 3, returns here without connecting again.
       if (state == 2 || state == 3) {
           return
       }
       try {
           BillingHelper.clientState = 2
           // The connection is built once and cached in data, so later calls reuse it and only
           // connect again.
           if (data as BillingConnection? == null) {
               val applicationContext = activity.applicationContext
               val builder = androidx.emoji2.text.d_2(applicationContext)
               builder.a = ListenerAdapter(21)
               builder.c = ListenerAdapter(0)
               data = builder.a()
           }
           (data as BillingConnection).connect(CallbackAdapter(activity, 0))
       } catch (t: Exception) {
           // Resetting to 1 lets a later call try again, and the failure message is written to the
           // app log.
           BillingHelper.clientState = 1
           AppLog.write(activity, "billingClient create failed: " + t.message)
       }
       }
   }



    override fun openNotificationSettings() {
        // data must be a NotificationSettingsActivity, and the Intent starts another instance of
        // that same class.
        val activity = data as NotificationSettingsActivity
        // The report and the launch happen only when AppGate.isAlive(activity) returns true.
        if (android.support.v4.media.session.AppGate.isAlive(activity)) {
            ConfigProvider.report(activity, "SP_A_N_P_S_G")
            activity.startActivity(
                Intent(
                    activity,
                    NotificationSettingsActivity::class.java
                )
            )
        }
    }

     override fun onActivityResult(hasNotificationPermission: Any?) {
        val fm = data as Scheduler
        // When permission is granted, only the listener's onGranted runs.
        if (hasNotificationPermission as Boolean) {
            fm.listener.onGranted()
            return
        }

        val lt = fm.activity
        // Both strings are the same constant, so the negated equals is false. The test therefore
        // reduces to VersionCheck.isAtLeastT() with SDK_INT at least 23, and z is true otherwise.
        val z = if ((VersionCheck.isAtLeastT() || !TextUtils.equals(
                "android.permission.POST_NOTIFICATIONS",
                "android.permission.POST_NOTIFICATIONS"
            )) && Build.VERSION.SDK_INT >= 23
        ) {
            // z is true when the system says no rationale should be shown for POST_NOTIFICATIONS.
            !ActivityCompat.shouldShowRequestPermissionRationale(
                lt,
                "android.permission.POST_NOTIFICATIONS"
            )
        } else true
        if (z) {
            // Only a denial arriving within 300 ms of fm.requestTime opens app settings. For
            // example, with requestTime 1000, a result at 1250 opens settings and a result at 1400
            // just returns; a denial with a rationale available does nothing.
            if (System.currentTimeMillis() - fm.requestTime <= 300L) {
                fm.openAppSettings()
                return
            }
            return
        }
    }
    override fun onAdLoaded(ad: MaxAd) {
        // The network name is stored on the InterstitialSlot in data, while state and callbacks
        // are applied to the slot that slotRef holds.
        val networkName: String = ad.getNetworkName()
        val interstitialSlot = data as InterstitialSlot
        interstitialSlot.mediationName = networkName
        (interstitialSlot.slotRef.slot as InterstitialSlot).apply {
            // State 3 and the load time are recorded. Each one-shot callback is cleared after it
            // fires, so it runs at most once per registration.
            state = 3
            loadedAtTime = System.currentTimeMillis()
            onLoadedCallback?.let {
                it.logAdEvent(networkName)
                onLoadedCallback = null
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
        val errorCode = error.getCode()
        val errorMessage = error.getMessage()
        val slot = (data as InterstitialSlot).slotRef.slot as InterstitialSlot
        // A load failure puts the slot back to state 1, calls reset(), and fires the failure
        // callback once.
        slot.state = 1
        slot.reset()
        slot.onLoadFailedCallback?.let {
            it.invoke()
            slot.onLoadFailedCallback = null
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val interstitialSlot = data as InterstitialSlot
        val slotRef = interstitialSlot.slotRef
        // The shown callback receives the requestId stored on the InterstitialSlot in data.
        val requestId = interstitialSlot.requestId
        val slot = slotRef.slot as InterstitialSlot
        slot.state = 4
        slot.onShownCallback?.let {
            it.logAdEvent(requestId)
            slot.onShownCallback = null
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        val interstitialSlot = data as InterstitialSlot
        val slotRef = interstitialSlot.slotRef
        // The click callback receives the network name recorded earlier by onAdLoaded, which is
        // null if no load was reported.
        val networkName = interstitialSlot.mediationName
        val t = slotRef.slot as InterstitialSlot
        t.onClickedCallback?.let {
            it.logAdEvent(networkName)
            t.onClickedCallback = null
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        val slot = (data as InterstitialSlot).slotRef.slot as InterstitialSlot
        // Hiding follows the same reset path as a load failure but fires the dismiss callback.
        slot.state  = 1
        slot.reset()
        slot.onDismissCallback?.let {
              it.invoke()
              slot.onDismissCallback = null
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val errorCode = error.getCode()
        val errorMessage = error.getMessage()
        val slot = (data as InterstitialSlot).slotRef.slot as InterstitialSlot
        // A display failure after state 4 is ignored; before that, it resets the slot and fires
        // the dismiss callback like a hide.
        if (slot.state != 4) {
            slot.state = 1
            slot.reset()
            slot.onDismissCallback?.let {
                it.invoke()
                slot.onDismissCallback = null
            }
        }
    }



    fun getSnapshot(): Map<*, *> {
        // data must come from the Boolean constructor.
        val identifiableLruCache = (data as AtomicMarkableReference<*>).reference as BoundedKeyMap
        synchronized(identifiableLruCache) {
            // The entries are copied under the map's lock, so the snapshot is consistent and later
            // changes to the cache never show up in it.
            return Collections.unmodifiableMap(HashMap(identifiableLruCache.entries))
        }
    }

    override fun clearNotificationState() {
        // The event is logged against the activity in data with null parameters.
        AnalyticsLogger.logEvent((data as NotificationSettingsActivity), "SP_A_N_G_S", null
        )
    }

    override fun markNotificationPromptShown() {
        ConfigProvider.report(data as NotificationSettingsActivity, "SP_A_N_P_IA_G")
    }

    /**
     * The reward amount and type in item are not passed on; only the fact of the reward reaches
     * adCallback.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (data as AppOpenFullScreenHolder).adCallback.onUserEarnedReward()
    }

    /**
     * Each of these callbacks forwards only when VungleInterstitialAdapter.j returns non-null for
     * the adapter in data.
     */
    override fun onAdLoaded(vungleAd: com.vungle.ads.z_2?) {
        val vungleInterstitialAdapter = data as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLoaded(vungleInterstitialAdapter)
        }
    }

    /**
     * Start, end and impression are deliberately empty, so these events reach no listener.
     */
    override fun onAdStart(vungleAd: com.vungle.ads.z_2?) {
    }

    override fun onAdEnd(vungleAd: com.vungle.ads.z_2?) {
    }

    override fun onAdClicked(vungleAd: com.vungle.ads.z_2?) {
        val vungleInterstitialAdapter = data as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            // One click is reported as both clicked and opened, in that order.
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter)
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter)
        }
    }

    override fun onAdLeftApplication(vungleAd: com.vungle.ads.z_2?) {
        val vungleInterstitialAdapter = data as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter)
        }
    }
    override fun onAdFailedToLoad(vungleAd: com.vungle.ads.z_2?, error: m1_2?) {
        // The SDK error is converted to an AdError and logged as a warning before it is forwarded.
        val adError: com.google.android.gms.ads.AdError = VungleMediationAdapter.getAdError(error)
        android.util.Log.w(VungleMediationAdapter.TAG, adError.toString())
        val vungleInterstitialAdapter = data as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError)
        }
    }

    override fun onAdImpression(vungleAd: com.vungle.ads.z_2?) {
    }

    /**
     * A play failure is only logged and is never forwarded to a listener.
     */
    override fun onAdFailedToPlay(vungleAd: com.vungle.ads.z_2?, error: m1_2?) {
        val adError: AdError = VungleMediationAdapter.getAdError(error)
        android.util.Log.w(VungleMediationAdapter.TAG, adError.toString())
    }
    override fun onInitSuccess() {
        (data as InitializationCompleteCallback).onInitializationSucceeded()
    }

    override fun onInitFail(errorMsg: String?) {
        // The failure is wrapped with code 105; only its message reaches the callback, while the
        // full error is logged.
        val createAdapterError: AdError = PrayerHelper
            .createError(105, errorMsg)
        (data as InitializationCompleteCallback).onInitializationFailed(createAdapterError.getMessage())
        android.util.Log.w(MintegralMediationAdapter.TAG, createAdapterError.toString())
    }

    companion object {
        @JvmField
        var instance: AdapterHolder? = null

        @JvmStatic
        fun getInstance(): AdapterHolder? {
            // Locking is skipped once instance is set. Its data starts null: initBillingClient
            // then builds its connection, while methods that cast data to a non-null type throw.
            if (instance == null) {
                synchronized(AdapterHolder::class.java) {
                    if (instance == null) {
                        instance = AdapterHolder(0)
                    }
                }
            }
            return instance
        }
    }
}
