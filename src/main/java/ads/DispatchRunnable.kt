/*
 * Runs one of thirty small deferred tasks from a single Runnable. The integer type selects the
 * task, and the two untyped slots, target and argument, are cast in each branch to the types that
 * task expects. Callers pick a branch in one of two ways: by passing the code to the primary
 * constructor, or through the three secondary constructors, which set the code and place their
 * parameters into the slots. The instance holds no mutable state; branches read and change state
 * on the objects they are handed or on static holders such as the event transporter and the audio
 * sink's release counter. Many branches run behind a crash-shield check that skips the work for a
 * class already flagged and reports any throwable instead of letting it escape.
 */
package ads

import analytics.AnalyticsEvent
import app.notify.DailyNotifier
import audio.AudioSinkImpl
import auth.AccessTokenProvider
import config.ConfigProvider
import app.errors.ErrorReporter as CrashShieldHandler
import decoder.DecoderCounters
import decoder.DecoderReuseEvaluation
import events.SdkMessageTransporter
import androidx.core.content.res.ResourcesCompat
import ml.PredictionLogger
import notifytype.NotifyType
import ondevice.EventType
import ondevice.OnDeviceEvents
import ondevice.RemoteServiceWrapper
import params.ParamsHandler
import com.google.android.exoplayer2.Format
import player.PlaybackInfoUpdate
import com.google.android.exoplayer2.PlaybackException
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import player.VideoSizeChangedEvent
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.NetworkTypeObserver
import purchases.ExpertResponseManager
import receivers.StringReceiver
import reports.RetryManager
import requests.AdShowHelper
import runtime.TransportContext
import runtime.TransportRuntime
import com.google.android.exoplayer2.source.MediaPeriodId
import suggestedevents.IndexingTask
import suggestedevents.SuggestedEventLogger
import suggestedevents.SuggestedEventsManager
import audio.SoundPlayer
import tracking.ExpertResponseAutoComplete
import tracking.PurchaseHistoryQuery
import v4.Priority
import video.VideoEventDispatcher
import com.google.android.exoplayer2.video.VideoSize

import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText

import com.airbnb.lottie.LottieAnimationView
import com.code.bibleproject.R
import com.code.bibleproject.activity.ChatActivity
import com.code.bibleproject.activity.ChatShareActivity
import com.code.bibleproject.activity.DailyCommActivity
import com.code.bibleproject.activity.FavoriteChatActivity
import com.code.bibleproject.activity.JigsawActivity
import com.code.bibleproject.activity.QuizActivity
import com.code.bibleproject.app.MainApplication
import com.code.bibleproject.chat.db.ChatMessage
import com.facebook.internal.H_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.unity3d.services.store.core.api.Store

import java.util.Timer
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several small tasks, selected by [type],
 * on the given [target] and [argument].
 */
class DispatchRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Any code outside 0 to 28, negative ones included, falls to the else branch, where casting
     * target to QuizActivity throws ClassCastException unless target really is one.
     */
    override fun run() {
        when (type) {
            // Both casts are nullable, so a null target only skips stopping the animation and a
            // null argument only skips hiding the view.
            0 -> {
                val animationView = this.target as LottieAnimationView?
                animationView?.cancelAnimation()
                val view = this.argument as View?
                view?.setVisibility(View.GONE)
            }
            // The casts here are non-null and sit outside the crash-shield guard, so a null or
            // mistyped slot throws before the guard is reached.
            1 -> {
                val expertResposeAutoComplete = this.target as ExpertResponseAutoComplete
                val view = this.argument as View

                if (!CrashShieldHandler.isObjectCrashing(ExpertResponseAutoComplete::class.java)) {
                    try {
                        // Only EditText views get tracking; any other view is passed over without
                        // error.
                        if (view is EditText) {
                            expertResposeAutoComplete.trackEditText(view)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(ExpertResponseAutoComplete::class.java, th)
                    }
                }
            }
            // Forces an immediate upload of the retry manager's transport context at the highest
            // priority, then counts down the latch so a thread waiting on it can continue.
            2 -> {
                val retryManager = this.target as RetryManager
                // Only SQLException is caught, so a failed upload of that kind still lets the
                // countdown below run; any other exception propagates before countDown is reached.
                try {
                    val transportContext = (retryManager.transport.transportContext as TransportContext)
                        .withPriority(Priority.HIGHEST)
                    TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                } catch (th: SQLException) {
                }
                val countDownLatch = this.argument as CountDownLatch
                countDownLatch.countDown()
            }
            // Handles the response code for a batch of processed events. Codes in the ignored set
            // do nothing, and codes in the retry set requeue the batch. Any other code leaves the
            // batch out of the pending list.
            3 -> {
                val processedEvents = this.argument as List<*>
                val responseCode = this.target as Int?
                if (!SdkMessageTransporter.ignoredCodes.contains(responseCode)) {
                    if (SdkMessageTransporter.retryCodes.contains(responseCode)) {
                        // Gives up on the events after five retries
                        if (SdkMessageTransporter.retryCount >= 5) {
                            // Clears the whole pending list, not just this batch, so events queued
                            // since the last send are dropped too; resetting the count to 0 starts
                            // a fresh cycle of five retries.
                            SdkMessageTransporter.pendingEvents().clear()
                            SdkMessageTransporter.retryCount = 0
                        } else {
                            // Inserts at index 0 so retried events stay ahead of newer ones. With
                            // retryCount going 0 to 4 the batch is requeued five times; the sixth
                            // retry-code response finds 5 and takes the clear branch.
                            @Suppress("UNCHECKED_CAST")
                            SdkMessageTransporter.pendingEvents().addAll(0, processedEvents as Collection<Nothing>)
                            SdkMessageTransporter.retryCount++
                        }
                    }
                }
            }
            // Delivers the observer's current network type to the one given listener, on whatever
            // thread runs this.
            4 -> {
                val networkType = (this.target as NetworkTypeObserver).getNetworkType()
                (this.argument as NetworkTypeObserver.Listener).onNetworkTypeChanged(networkType)
            }
            // Logs the event named str with the bundle as its parameters through l_2, built on the
            // context from m_2.a(); any throwable is reported under SuggestedEventLogger.
            5 -> {
                val str = this.target as String
                val parameters = this.argument as Bundle
                if (!CrashShieldHandler.isObjectCrashing(SuggestedEventLogger::class.java)) {
                    try {
                        val context = com.facebook.m_2.a()
                        com.facebook.appevents.l_2(context, null).d(parameters, str)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(SuggestedEventLogger::class.java, th)
                    }
                }
            }
            // Restarts periodic indexing. Any earlier timer is cancelled first so this manager
            // does not keep two timers. Clearing previousDigest makes the next tree compare as
            // changed in branch 7, so it is sent.
            6 -> {
                val suggestedEventsManager = this.target as SuggestedEventsManager
                val indexingTask = this.argument as IndexingTask
                if (!CrashShieldHandler.isObjectCrashing(SuggestedEventsManager::class.java)) {
                    try {
                        try {
                            val timer = suggestedEventsManager.indexingTimer
                            if (timer != null) {
                                timer.cancel()
                            }
                            suggestedEventsManager.previousDigest = null
                            val timer2 = Timer()
                            // Runs the task at once (delay 0) and then every 1000 ms on the new
                            // timer's thread. A TimerTask can be scheduled only once, so passing
                            // an already scheduled task makes this throw IllegalStateException,
                            // which the catch below logs; in that case indexingTimer is not
                            // updated.
                            timer2.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            suggestedEventsManager.indexingTimer = timer2
                        } catch (th: Exception) {
                            Log.e(SuggestedEventsManager.TAG, "Error scheduling indexing job", th)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(SuggestedEventsManager::class.java, th)
                    }
                }
            }
            // Sends a serialized view tree with the current access token, and passes the new
            // checksum to processRequest along with the request.
            7 -> {
                val json = this.target as String
                val suggestedEventsManager2 = this.argument as SuggestedEventsManager
                if (!CrashShieldHandler.isObjectCrashing(SuggestedEventsManager::class.java)) {
                    try {
                        // The checksum comes from H_2.w over the JSON's UTF-8 bytes. A null result
                        // counts as changed in the test below, so such trees are always sent.
                        val computeChecksum = H_2.w(
                            "MD5",
                            json.toByteArray(Charsets.UTF_8)
                        )
                        val accessToken = AccessTokenProvider.currentAccessToken()
                        // Only sends the tree when it differs from the last one sent
                        if (computeChecksum == null || computeChecksum != suggestedEventsManager2.previousDigest) {
                            suggestedEventsManager2.processRequest(
                                AdShowHelper.buildRequest(json, accessToken, com.facebook.m_2.b()),
                                computeChecksum
                            )
                        }
                    } catch (th2: Throwable) {
                        CrashShieldHandler.handleThrowable(SuggestedEventsManager::class.java, th2)
                    }
                }
            }
            // Reports the job as finished with needsReschedule false, so the scheduler does not
            // retry it.
            8 -> {
                (this.target as JobInfoSchedulerService).jobFinished(this.argument as JobParameters, false)
            }
            // Wraps the new video size in an event and sends it to the player's listeners under
            // event id 25.
            9 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val player = dispatcher.listener.player

                val event = VideoSizeChangedEvent(this.argument as VideoSize)
                player.listeners.sendEvent(25, event)
            }
            // Reports the decoder counters to analytics, stamped with the reading period's event
            // time, then clears the player's video format.
            10 -> {
                val dispatcher = this.target as VideoEventDispatcher

                val counters = this.argument as DecoderCounters
                // Empty block only acquires the counters' monitor
                synchronized(counters) {
                }
                val player = dispatcher.listener.player
                val analyticsCollector = player.analyticsCollector

                // The cast to MediaPeriodId is non-null, so a null readingPeriodId throws here
                // before any event is sent.
                val eventTime = analyticsCollector.eventTimeFor(
                    analyticsCollector.periodQueueTracker.readingPeriodId as MediaPeriodId
                )
                analyticsCollector.sendEvent(eventTime, 1020, ListenerInvocation(eventTime, counters, 15))
                // Cleared only after the event is sent; branch 11 is the path here that sets it
                // again.
                player.videoFormat = null
            }
            // Stores the format on the player before sending event 1017 with the collector's
            // reading event time, so the player already holds the new format when the event goes
            // out.
            11 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val format = this.argument as Format
                val player = dispatcher.listener.player
                player.videoFormat = format
                val analyticsCollector = player.analyticsCollector
                analyticsCollector.sendEvent(analyticsCollector.readingEventTime(), 1017, AnalyticsEvent(5))
            }
            12 -> {
                // Hands the loaded typeface to the font callback on the thread running this.
                val typefaceSpiCompatApi26Impl = this.target as ResourcesCompat.FontCallback
                typefaceSpiCompatApi26Impl.onFontRetrieved(this.argument as Typeface)
            }
            // Queries product details for a new ArrayList copied from productIds, so later changes
            // to the manager's list do not alter the list passed to this query.
            13 -> {
                val expertResponseManager = this.target as ExpertResponseManager
                val query = this.argument as PurchaseHistoryQuery
                if (!CrashShieldHandler.isObjectCrashing(ExpertResponseManager::class.java)) {
                    try {
                        expertResponseManager.querySkuDetails(
                            java.util.ArrayList(
                                expertResponseManager.productIds
                            ), query
                        )
                    } catch (th3: Throwable) {
                        CrashShieldHandler.handleThrowable(ExpertResponseManager::class.java, th3)
                    }
                }
            }
            // Applies one playback-info update to the player, but applies the full state only once
            // every pending operation has been acknowledged.
            14 -> {
                val player = this.target as PlayerImpl
                val update = this.argument as PlaybackInfoUpdate
                // Each update acknowledges some operations. With 3 pending and an update carrying
                // 2, the count drops to 1, so only the reasons below are recorded. A later update
                // carrying 1 brings it to 0 and applies everything.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                // Reasons are kept on the player rather than applied, so a discontinuity noted by
                // an earlier update survives until the count reaches zero.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking position is
                    // reset to window -1 at 0 ms.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline whose child timelines
                        // match the media source snapshots one to one; checkState throws on a size
                        // mismatch before any snapshot is changed.
                        val timelines = (newTimeline as PlaylistTimeline).timelines.asList()
                        Assertions.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (i in timelines.indices) {
                            player.mediaSourceHolderSnapshots[i].timeline = timelines[i]
                        }
                    }

                    var discontinuity = true
                    // -9223372036854775807L marks an unset time
                    val discontinuityPositionUs: Long
                    // A pending discontinuity is dropped when the update targets the same period
                    // and its requested position equals the player's discontinuity position.
                    if (player.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedPositionUs == player.playbackInfo.discontinuityPositionUs
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For a content period the position is moved into window time. A
                            // request of 2,000,000 us in a period that starts 500,000 us into its
                            // window gives 2,500,000 us. Ads and empty timelines keep the
                            // requested position unchanged.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val mediaPeriodId = playbackInfo.periodId
                                val requestedPositionUs = playbackInfo.requestedPositionUs
                                val periodUid = mediaPeriodId.periodUid
                                val period = player.period
                                // Fills the player's shared Period object in place; its
                                // positionInWindowUs is read on the next line.
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.requestedPositionUs
                            }
                        } else {
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        discontinuity = false
                    }
                    // Cleared before updatePlaybackInfo, so the next round of acknowledgements
                    // starts with no pending discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        discontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs
                    )
                }
            }
            // Delivers a player message to its target on the thread running this. The message is
            // marked processed in a finally block, so it is marked even when handleMessage throws.
            15 -> {
                val message = this.argument as PlayerMessage
                try {
                    // Empty block only acquires the message's monitor
                    synchronized(message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (exception: PlaybackException) {
                    com.google.android.exoplayer2.util.Log.e(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        exception
                    )
                    throw RuntimeException(exception)
                }
            }
            16 -> {
                Store.a(this.target as Int, this.argument as String)
            }
            // Sends one custom app event for the application id through the remote service
            // wrapper. Two nested guards apply: a throwable from sendEvents is reported under
            // RemoteServiceWrapper, and one from building the list under OnDeviceEvents.
            17 -> {
                val applicationId = this.target as String
                val event = this.argument as com.facebook.appevents.e_2

                if (!CrashShieldHandler.isObjectCrashing(OnDeviceEvents::class.java)) {
                    try {
                        val events = listOf(event)
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.sendEvents(
                                    EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events
                                )
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(
                                    RemoteServiceWrapper::class.java,
                                    th
                                )
                            }
                        }
                    } catch (th22: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            OnDeviceEvents::class.java,
                            th22
                        )
                    }
                }
            }
            // Works the same way as branch 10 but sends event 1013 and leaves the player's video
            // format as it is.
            18 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val counters = this.argument as DecoderCounters
                // Empty block only acquires the counters' monitor
                synchronized(counters) {
                }
                val analyticsCollector = dispatcher.listener.player.analyticsCollector
                analyticsCollector.sendEvent(
                    analyticsCollector.eventTimeFor(
                        analyticsCollector.periodQueueTracker.readingPeriodId as MediaPeriodId
                    ),
                    1013,
                    AnalyticsEvent(10)
                )
            }
            // Flushes and releases the audio track. The finally block opens the condition so any
            // waiter wakes even if release throws, then decrements the shared count of pending
            // releases under its lock.
            19 -> {
                val audioTrack = this.target as AudioTrack
                val releasedCondition = this.argument as ConditionVariable

                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    releasedCondition.open()
                    synchronized(AudioSinkImpl.releaseExecutorLock) {
                        // The last pending release shuts the executor down and nulls it. With 2
                        // pending, the first to finish brings the count to 1 and the executor
                        // keeps running; the second brings it to 0 and stops it.
                        if (--AudioSinkImpl.pendingReleaseCount == 0) {
                            AudioSinkImpl.releaseExecutor.shutdown()
                            AudioSinkImpl.releaseExecutor = null
                        }
                    }
                }
            }
            // Logs a prediction for the queried event and button text with an empty feature array.
            20 -> {
                val queriedEvent = this.target as String
                val buttonText = this.argument as String
                PredictionLogger.logPrediction(queriedEvent, buttonText, FloatArray(0))
            }
            // The HashMap cast checks no key or value types; the map goes to ParamsHandler.handle
            // unchanged.
            21 -> {
                val handler = this.target as ParamsHandler
                val map = this.argument as HashMap<*, *>
                ParamsHandler.handle(handler, map)
            }
            22 -> {
                // The nullable cast lets a null context through, and it is passed on as is.
                val context = this.target as Context?
                val notifyType = this.argument as NotifyType
                DailyNotifier.showNotification(context, notifyType)
            }
            23 -> {
                // Passes the text to the static receive together with its receiver.
                val receiver = this.target as StringReceiver
                val text = this.argument as String
                StringReceiver.receive(receiver, text)
            }
            // Sets the view's height to the chat title bar height plus the system status bar
            // height.
            24 -> {
                val videoProtocol = this.target as ChatActivity
                val calculateActionbarHeight =
                    videoProtocol.getResources().getDimension(R.dimen.chat_title_bar_height)
                // getIdentifier returns 0 when the platform has no status_bar_height dimen, so
                // nothing is added for the status bar in that case.
                val identifier =
                    MainApplication.instance.getResources().getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    )
                var statusBarHeight = 0.0f
                if (identifier > 0) {
                    statusBarHeight =
                        MainApplication.instance.getResources()
                            .getDimensionPixelSize(identifier).toFloat()
                }
                val view2 = this.argument as View
                // For example, a 48 px title bar and a 24 px status bar give 72. toInt truncates
                // any fraction. requestLayout is needed because the params object is changed in
                // place.
                view2.getLayoutParams().height =
                    (calculateActionbarHeight + statusBarHeight).toInt()
                view2.requestLayout()
            }
            // Shrinks the view evenly when it is taller than the screen; a 2400 px view on an 1800
            // px screen gets a scale of 0.75. A view that fits, or one not laid out yet with
            // height 0, keeps its scale.
            25 -> {
                val chatShareActivity = this.target as ChatShareActivity
                val view3 = this.argument as View
                val height = view3.height
                val screenHeight = ConfigProvider.screenHeight(chatShareActivity)
                if (height > screenHeight) {
                    val co = screenHeight / height.toFloat()
                    view3.scaleX = co
                    view3.scaleY = co
                }
            }
            // Enforces a minimum touch height. A view at or below AppUtil.minTouchHeight gets
            // exactly that height and keeps its current width.
            26 -> {
                val dailyCommActivity = this.target as DailyCommActivity
                val view4 = this.argument as View
                if (view4.height <= com.facebook.appevents.AppUtil.minTouchHeight(dailyCommActivity)) {
                    val layoutParams2 =
                        view4.getLayoutParams()
                    layoutParams2.width = view4.width
                    layoutParams2.height = com.facebook.appevents.AppUtil.minTouchHeight(dailyCommActivity)
                    view4.setLayoutParams(layoutParams2)
                }
            }
            27 -> {
                // Removes the message from the favorites and then redraws the whole list through
                // the adapter.
                val favoriteChatActivity = this.target as FavoriteChatActivity
                val entity = this.argument as ChatMessage
                favoriteChatActivity.favorites.remove(entity)
                favoriteChatActivity.adapter.notifyDataSetChanged()
            }
            // Works like branch 25 but fits the view into the screen height minus the jigsaw title
            // bar.
            28 -> {
                val jigsawActivity = this.target as JigsawActivity
                val view5 = this.argument as View
                val h = view5.height
                val screenHeight2 = ConfigProvider.screenHeight(jigsawActivity)
                val actionbarHeight = ConfigProvider.toPixels(
                    jigsawActivity,
                    ConfigProvider.dimensionOf(R.dimen.jigsaw_title_bar_height, jigsawActivity)
                )
                val availableHeight = screenHeight2 - actionbarHeight
                if (h > availableHeight) {
                    val co2 = availableHeight / h.toFloat()
                    view5.scaleX = co2
                    view5.scaleY = co2
                    // Scaling pivots on the view's centre by default, so the top edge moves down
                    // by (1 - scale) * h / 2. For h 2000 and available height 1500, the scale is
                    // 0.75 and the shift is -250, which keeps the top edge in place.
                    view5.translationY = -((1.0f - co2) * h / 2.0f)
                }
            }
            else -> {
                // Hides the background and runs the optional callback. Then it refreshes the coin
                // count, and plays the coin sound only when sound is on for the app context.
                val quizActivity = this.target as QuizActivity
                quizActivity.backgroundTarget.setVisibility(View.INVISIBLE)
                val runnable = this.argument as Runnable?
                if (runnable != null) {
                    runnable.run()
                }

                quizActivity.refreshCoinCount()

                if (com.facebook.applinks.QuizSettings.isSoundOn(quizActivity.applicationContext)) {
                    SoundPlayer.playSound(R.raw.coin_sound)
                }
            }
        }
    }

    /**
     * Sets type 11, with the dispatcher as target and the format as argument.
     */
    constructor(dispatcher: VideoEventDispatcher?, format: Format?, evaluation: DecoderReuseEvaluation?) :
        this(11, dispatcher, format)

    /**
     * Sets type 22, with the context as target and notifyType as argument.
     */
    constructor(notifier: DailyNotifier?, context: Context?, notifyType: NotifyType?) :
        this(22, context, notifyType)

    /**
     * Sets type 1 and swaps the order: the auto-complete becomes target and the view becomes
     * argument, matching the casts in branch 1.
     */
    constructor(view: View?, autoComplete: ExpertResponseAutoComplete?) :
        this(1, autoComplete, view)
}
