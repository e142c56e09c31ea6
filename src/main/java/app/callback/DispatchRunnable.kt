/*
 * Turns a numeric id plus two untyped values into one of many deferred actions, so one Runnable
 * type can be queued for unrelated call sites. run() casts the receiver and parameter to the types
 * the chosen branch expects, then either does the work itself or forwards both values to a static
 * method. Ids with no branch reach a final forwarding call. The branches cover app screens (ad
 * display, chat reply delivery, minimum touch-height sizing, underline updates), ad-network
 * callbacks, and com.facebook tasks: access-token refresh, app-event queueing and persistence, and
 * reporting which SDK libraries are present. No state is kept beyond the three final constructor
 * values.
 */
package app.callback

import adresult.AdResult
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import chatflow.ChatReplyTask
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.code.bibleproject.activity.StartPlanActivity
import com.code.bibleproject.bible.view.UnderLineOptions
import com.code.bibleproject.bible.view.UnderlineTextView
import com.code.bibleproject.chat.db.ChatMessage
import com.facebook.AccessToken
import com.ironsource.environment.thread.IronSourceThreadManager
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.m1_2
import app.errors.ErrorReporter as CrashGuard
import eventsettings.EventSettings
import adshow.AdShowHelper
import study.StudyTabFragmentOne as FirstPageFragment
import study.StudyTabFragmentTwo as SecondPageFragment
import study.StudyTabFragmentThree as ThirdPageFragment
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred callbacks; [runnableId] selects which one, and
 * [dispatchReceiver] and [dispatchParam] are the two values it works on.
 */
class DispatchRunnable(
    @JvmField val runnableId: Int,
    @JvmField val dispatchReceiver: Any?,
    @JvmField val dispatchParam: Any?
) : Runnable {

    /**
     * Every branch casts its two values to fixed types. A mismatched caller gets a
     * ClassCastException, and a null passed to a non-nullable cast fails at run time. Every
     * matched branch returns early; nothing runs after the when block except the fallback at the
     * end.
     */
    override fun run() {
        when (runnableId) {
            0 -> {
                val activity = dispatchReceiver as StartPlanActivity
                // The ad tag may be null here; it is passed through unchanged.
                AdShowHelper.show(activity, dispatchParam as String?, null, null)
                return
            }

            1 -> {
                // The receiver supplies the chat id and the activity. The param supplies the
                // reply's content and time, which are copied into a fresh ChatMessage instead of
                // reusing the incoming object.
                val request = dispatchReceiver as ChatReplyTask
                val newMessage = dispatchParam as ChatMessage
                val message = ChatMessage(
                    request.chatId, newMessage.content, newMessage.time,
                    6, false
                )
                val activity = request.activity
                // The UI update is only queued on the main thread, while saveMessage and the state
                // change below run at once on the current thread. The queued update may therefore
                // run before or after the save.
                activity.runOnUiThread(
                    ActivityDispatchRunnable(
                        activity,
                        message,
                        1
                    )
                )
                request.activity.saveMessage(message)
                // This is set last, so state 3 is only seen after the message has been queued for
                // display and handed to saveMessage.
                request.state = 3
                return
            }

            2 -> {
                val fragment = dispatchReceiver as FirstPageFragment
                val v = dispatchParam as View
                // The view is enlarged to the AppUtil.minTouchHeight height only when it is not already taller; its
                // current width is pinned into the layout params at the same time.
                if (v.height <= com.facebook.appevents.AppUtil.minTouchHeight(fragment.requireContext())) {
                    val lp = v.getLayoutParams()
                    lp.width = v.getWidth()
                    lp.height = com.facebook.appevents.AppUtil.minTouchHeight(fragment.requireContext())
                    v.setLayoutParams(lp)
                }
                return
            }

            3 -> {
                // This applies the same sizing rule as the previous branch, on the second study
                // tab. For example, if minTouchHeight returns 48 and the view is 40 tall, the
                // height becomes 48 and the width stays at its measured value.
                val fragment = dispatchReceiver as SecondPageFragment
                val v = dispatchParam as View
                // The comparison is <=, so a view exactly at the minimum still has its layout
                // params rewritten, with no change in size.
                if (v.height <= com.facebook.appevents.AppUtil.minTouchHeight(fragment.requireContext())) {
                    val lp = v.getLayoutParams()
                    lp.width = v.getWidth()
                    lp.height = com.facebook.appevents.AppUtil.minTouchHeight(fragment.requireContext())
                    v.setLayoutParams(lp)
                }
                return
            }

            4 -> {
                // This applies the same sizing rule again, for the third study tab fragment.
                val fragment = dispatchReceiver as ThirdPageFragment
                val v = dispatchParam as View
                // requireContext is called twice per check, so the fragment must still be attached
                // when this runs or requireContext throws.
                if (v.height <= com.facebook.appevents.AppUtil.minTouchHeight(fragment.requireContext())) {
                    val lp = v.getLayoutParams()
                    lp.width = v.getWidth()
                    lp.height = com.facebook.appevents.AppUtil.minTouchHeight(fragment.requireContext())
                    v.setLayoutParams(lp)
                }
                return
            }

            5 -> {
                // The nullable delay is forwarded unchanged to the static helper with the
                // activity.
                val delay = dispatchParam as Long?
                AppLovinFullscreenActivity.b(dispatchReceiver as AppLovinFullscreenActivity, delay)
                return
            }

            6 -> {
                // Cases 6 to 8 forward a nullable ad, touch event or WebView to three different
                // static methods on the same receiver type.
                com.applovin.impl.adview.a_2.o(
                    dispatchReceiver as com.applovin.impl.adview.a_2,
                    dispatchParam as AppLovinAd?
                )
                return
            }

            7 -> {
                com.applovin.impl.adview.a_2.a(
                    dispatchReceiver as com.applovin.impl.adview.a_2,
                    dispatchParam as MotionEvent?
                )
                return
            }

            8 -> {
                com.applovin.impl.adview.a_2.t(
                    dispatchReceiver as com.applovin.impl.adview.a_2,
                    dispatchParam as WebView?
                )
                return
            }

            9 -> {
                // This forwards the native ad implementation, possibly null, to the static method
                // of the receiver's class.
                com.applovin.impl.sdk.nativeAd.b_2.e(
                    dispatchReceiver as com.applovin.impl.sdk.nativeAd.b_2,
                    dispatchParam as AppLovinNativeAdImpl?
                )
                return
            }

            10 -> {
                AppLovinAdapterAdViewListener.a(
                    dispatchReceiver as AppLovinAdapterAdViewListener,
                    dispatchParam as AppLovinAd?
                )
                return
            }

            11 -> {
                // Both underline branches pass the view and a possibly null value to
                // UnderlineTextView's static appliers. Offsets and options are applied separately.
                UnderlineTextView.applyUnderlines(
                    dispatchReceiver as UnderlineTextView,
                    dispatchParam as List<Float>?
                )
                return
            }

            12 -> {
                UnderlineTextView.applyOptions(
                    dispatchReceiver as UnderlineTextView,
                    dispatchParam as UnderLineOptions?
                )
                return
            }

            13 -> {
                // The unchecked cast assumes every element is a Pair whose first is a
                // com.facebook.q_2 and whose second is a com.facebook.v_2. Each callback is
                // invoked before any token refresh below is applied.
                val callbacks = dispatchReceiver as ArrayList<Pair<*, *>>
                val requests = dispatchParam as com.facebook.u_2

                for (pair in callbacks) {
                    val callback = pair.first as com.facebook.q_2
                    callback.a(pair.second as com.facebook.v_2)
                }

                // Apply each pending token refresh to the current token when it belongs to the same user.
                for (refreshRequest in requests.f as ArrayList<com.facebook.b_2>) {
                    val oldToken = refreshRequest.b
                    val refreshResult = refreshRequest.a
                    val permissionsCallSucceeded = refreshRequest.c
                    val permissions = refreshRequest.d
                    val declinedPermissions = refreshRequest.e
                    val expiredPermissions = refreshRequest.f
                    val tokenManager = refreshRequest.g
                    var newAccessToken = refreshResult.accessToken as String?
                    val expiresAt = refreshResult.expiresAt
                    val dataAccessExpirationTime = refreshResult.dataAccessExpirationTime as Long?
                    var graphDomain = refreshResult.graphDomain as String?
                    try {
                        // The manager instance is read three times. A refresh only applies while a
                        // current token exists and its k matches the old token's k.
                        val managerHolder = com.facebook.d_2.f
                        if (managerHolder.getInstance().c != null) {
                            val currentToken = managerHolder.getInstance().c
                            if (currentToken?.k == oldToken.k) {
                                // A refresh is skipped only when all three hold: the permissions
                                // call failed, no new token string came back, and no absolute
                                // expiry was returned. Because continue sits inside try, the
                                // finally block still clears the flag.
                                if (!permissionsCallSucceeded.get() &&
                                    newAccessToken == null &&
                                    expiresAt == 0
                                ) {
                                    continue
                                }
                                // Expiry is chosen in order. First, expiresAt (in seconds, so 1000
                                // becomes 1,000,000 ms since the epoch). Otherwise, expiresIn
                                // added to now (3600 gives now plus 3,600,000 ms). Otherwise, the
                                // old token's value is kept.
                                var expirationTime = oldToken.b
                                if (refreshResult.expiresAt != 0) {
                                    expirationTime = Date(refreshResult.expiresAt * 1000L)
                                } else if (refreshResult.expiresIn != 0) {
                                    val now = Date().time
                                    expirationTime = Date(refreshResult.expiresIn * 1000L + now)
                                }
                                // When no new token string was returned, the old token's string is
                                // reused.
                                if (newAccessToken == null) {
                                    newAccessToken = oldToken.g
                                }

                                val applicationID = oldToken.j
                                val userID = oldToken.k
                                // All three permission sets come from the refresh only when the
                                // permissions call succeeded. Otherwise all three are copied from
                                // the old token, so a partial mix never occurs.
                                val grantedPermissions = (if (permissionsCallSucceeded.get()) {
                                    permissions
                                } else {
                                    oldToken.c
                                }) as Collection<String>
                                val deniedPermissions = (if (permissionsCallSucceeded.get()) {
                                    declinedPermissions
                                } else {
                                    oldToken.d
                                }) as Collection<String>
                                val lapsedPermissions = (if (permissionsCallSucceeded.get()) {
                                    expiredPermissions
                                } else {
                                    oldToken.f
                                }) as Collection<String>
                                val source = oldToken.h
                                // The refresh date is always the moment this code runs, not a
                                // value from the response.
                                val refreshDate = Date()
                                val dataAccessExpiration: Date?
                                if (dataAccessExpirationTime != null) {
                                    dataAccessExpiration = Date(dataAccessExpirationTime * 1000L)
                                } else {
                                    dataAccessExpiration = oldToken.l
                                }
                                if (graphDomain == null) {
                                    graphDomain = oldToken.m_3
                                }
                                val token = AccessToken(
                                    newAccessToken,
                                    applicationID,
                                    userID,
                                    grantedPermissions,
                                    deniedPermissions,
                                    lapsedPermissions,
                                    source,
                                    expirationTime,
                                    refreshDate,
                                    dataAccessExpiration,
                                    graphDomain
                                )
                                // The rebuilt token is handed back to the manager instance's c
                                // together with true.
                                managerHolder.getInstance().c(token, true)
                            }
                        }
                    } finally {
                        // This runs on normal completion, on continue and when an exception
                        // escapes. The flag on tokenManager.d is therefore cleared after every
                        // record, but the exception is not caught here.
                        tokenManager.d.set(false)
                    }
                }
                return
            }

            14 -> {
                val accessTokenAppId =
                    dispatchReceiver as com.facebook.appevents.b_2

                val appEvent =
                    dispatchParam as com.facebook.appevents.e_2
                // The branch is skipped entirely while CrashGuard reports this app-events class as
                // crashing. Any Throwable is reported through CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(com.facebook.appevents.i::class.java)) {
                    try {
                        val eventStore = com.facebook.appevents.i.a
                        // Adding the event is done while holding the store's monitor. If d returns
                        // null for this app id, the event is dropped silently.
                        synchronized(eventStore) {
                            val events = eventStore.d(accessTokenAppId)
                            events?.a(appEvent)
                        }
                        // When flushing is not EXPLICIT_ONLY and the store's c() exceeds 100, i.d
                        // is called at once with EVENT_THRESHOLD. Otherwise the timer is scheduled
                        // below.
                        if (EventSettings.getFlushBehavior() != com.facebook.appevents.k_2.EXPLICIT_ONLY &&
                            com.facebook.appevents.i.a.c() > 100
                        ) {
                            com.facebook.appevents.i.d(com.facebook.appevents.o_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.i.c == null) {
                            // This only happens when i.c is null. It stores the handle that
                            // schedule returns, so later events skip scheduling while i.c stays
                            // set, and i.d is run once after 15 seconds on i.b.
                            com.facebook.appevents.i.c = com.facebook.appevents.i.b.schedule(
                                com.facebook.appevents.i.d,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.i::class.java, e)
                    }
                }
                return
            }

            15 -> {
                val accessTokenAppId =
                    dispatchReceiver as com.facebook.appevents.b_2

                val appEvents =
                    dispatchParam as com.facebook.appevents.s_2
                if (!CrashGuard.isCrashing(com.facebook.appevents.i::class.java)) {
                    try {
                        // This uses the same CrashGuard gate as the previous branch and hands the
                        // app id and its event collection to persistEvents.
                        com.facebook.appevents.ClientUtil.persistEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.i::class.java, e)
                    }
                }
                return
            }

            16 -> {
                val applicationContext = dispatchReceiver as Context
                val logger = dispatchParam as com.facebook.appevents.l_2
                // The two arrays are parallel, and index i links a class name to its Bundle key
                // and to bit i of the mask. Adding a library means appending to both arrays at the
                // same position.
                val sdkLibraries = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"
                )

                val paramNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )

                val logValues = Bundle()
                var libsBitmask = 0
                var i = 0
                // Each class that loads sets its key to 1 and its bit. For example, if only the
                // first two load, the mask is 1 | 2 = 3. Missing classes leave both unset.
                while (i < sdkLibraries.size) {
                    try {
                        Class.forName(sdkLibraries[i])
                        logValues.putInt(paramNames[i], 1)
                        libsBitmask = libsBitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                    ++i
                }

                val preferences = applicationContext.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                )
                // The stored mask defaults to 0. If no library is found on a fresh install, the
                // mask equals that default and nothing is logged.
                val previousBitmask = preferences.getInt("kitsBitmask", 0)
                if (previousBitmask != libsBitmask) {
                    // Log only if the set of libs has changed from last logged value.
                    preferences.edit().putInt("kitsBitmask", libsBitmask).apply()
                    logger.g(logValues, "fb_sdk_initialize")
                }
                return
            }

            17 -> {
                val latch =
                    dispatchParam as CountDownLatch
                // The receiver must be a Runnable and the latch must be non-null. Both are passed
                // to IronSourceThreadManager.b.
                IronSourceThreadManager.b(dispatchReceiver as Runnable, latch)
                return
            }

            18 -> {
                // The nullable string is forwarded to the static method of the receiver's class.
                com.ironsource.sdk.controller.v_2.i(
                    dispatchReceiver as com.ironsource.sdk.controller.v_2,
                    dispatchParam as String?
                )
                return
            }

            19 -> {
                // This is the same forwarding as the previous case, but for the nested r_2 type.
                com.ironsource.sdk.controller.v_2.r_2.a(
                    dispatchReceiver as com.ironsource.sdk.controller.v_2.r_2,
                    dispatchParam as String?
                )
                return
            }

            20 -> {
                // The two bidding branches pass either nullable signals or a nullable string to
                // BiddingBaseManager's static a or b.
                val signals = dispatchParam as BiddingSignals?
                BiddingBaseManager.a(dispatchReceiver as BiddingBaseManager, signals)
                return
            }

            21 -> {
                BiddingBaseManager.b(dispatchReceiver as BiddingBaseManager, dispatchParam as String?)
                return
            }

            22 -> {
                // Cases 22 and 23 forward a nullable string or a nullable completion state to
                // ShowOperationState's static b or d.
                ShowOperationState.b(dispatchReceiver as ShowOperationState, dispatchParam as String?)
                return
            }

            23 -> {
                ShowOperationState.d(
                    dispatchReceiver as ShowOperationState,
                    dispatchParam
                            as UnityAds.UnityAdsShowCompletionState?
                )
                return
            }

            24 -> {
                // The Vungle branches and the fallback all pass a nullable m1_2 or AdResult. In
                // some of them the receiver's cast type differs from the class that owns the
                // static method.
                com.vungle.ads.z_2.a(dispatchReceiver as com.vungle.ads.z_2, dispatchParam as m1_2?)
                return
            }

            25 -> {
                // The receiver is cast to D_2, not C_2, before the call.
                com.vungle.ads.C_2.b(dispatchReceiver as com.vungle.ads.D_2, dispatchParam as m1_2?)
                return
            }

            26 -> {
                // The receiver is cast to i0_2 for a static method on a0_2.
                com.vungle.ads.a0_2.c(dispatchReceiver as com.vungle.ads.i0_2, dispatchParam as m1_2?)
                return
            }

            27 -> {
                // The receiver is cast to y_2 for a static method on x_2.
                com.vungle.ads.internal.x_2.e(
                    dispatchReceiver as com.vungle.ads.internal.y_2,
                    dispatchParam as m1_2?
                )
                return
            }

            28 -> {
                com.vungle.ads.internal.m0_2.a(
                    dispatchReceiver as com.vungle.ads.internal.m0_2,
                    dispatchParam as m1_2?
                )
                return
            }
        }

        // Any id not matched above, including negatives and values over 28, ends here. The
        // receiver must then be a com.vungle.ads.E_2, or the cast throws.
        val result = dispatchParam
        com.vungle.ads.internal.s0_2.a(dispatchReceiver as com.vungle.ads.E_2, result as AdResult?)
    }
}
