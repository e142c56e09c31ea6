/*
 * Runs one of many unrelated jobs behind a single Runnable. The constructor stores a target object
 * and an integer kind, and run() switches on kind, casts target to the type that branch expects,
 * and does that branch's work. Several branches wrap `this` in further TaskRunnable or adapter
 * objects with other kind values and hand them to animations, popups, executors or the UI thread,
 * so one task can lead into another: 21 posts 20, and 9 reposts itself each frame. Kind 7 hands
 * off to a private helper that starts a constraint-tracked worker. Every branch casts target with
 * `as`, so a target of the wrong type throws ClassCastException.
 */
package app.tasks

import adload.AdLoadHelper as SlotLoader
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ListViewCompat
import app.adapters.AdapterHolder as HandlerTask
import app.adapters.AdapterHolder as OverlaySprtListener
import app.adapters.CallbackAdapter as CallbackRunnable
import app.adapters.CallbackAdapter as HandlerAction
import app.callback.ApplyOverlayCardClickListener as CardForMimicUnSupportedActivity
import app.callback.ApplyOverlayClickListener as OverlayApplyCallback
import app.callback.MainPopupCallback
import app.callback.MainPopupCallback as MainScreenCallback
import app.callback.MainPopupCallback as OverlayCardLauncher
import app.callback.QuizUiRunnable as FadeInCallback
import app.callback.ScrollVisibilityListener as EffectSupportListener
import app.versioning.DelegateHolder as ChatStepCallback
import base.ResultPageClickListener as ResultPageCallback
import chat.ChatAnimState as ChatOptionViews
import com.google.android.exoplayer2.extractor.Extractor
import config.ConfigProvider as GeneralUtils
import date.DateKey as ReadingItem
import jobs.ResultHolder as ResultStep
import listener.AnimEndListener as ActionBarStoryOptionClickListener
import listener.AnimEndListener as PanelListener
import panel.Presenter as GuidePopup
import popup.PageAnimator as PromptPanel
import tasks.TaskRunnable as ActionRunnable
import analytics.AnalyticsLogger as Analytics
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.workers.ConstraintTrackingWorker
import autoscroll.AutoScroller
import banner.PrayerHelper as BottomSlotLoader
import com.airbnb.lottie.LottieAnimationView
import com.code.bibleproject.R
import com.code.bibleproject.activity.ApplyOverlayActivity
import com.code.bibleproject.activity.ApplyOverlayCardActivity
import com.code.bibleproject.activity.BibleShareActivity
import com.code.bibleproject.activity.ChatActivity
import com.code.bibleproject.activity.ClassificationStoryContentActivity
import com.code.bibleproject.activity.DailyCommActivity
import com.code.bibleproject.activity.DailyDevotionActivity
import com.code.bibleproject.activity.FreePrayerActivity
import com.code.bibleproject.activity.MainActivity
import com.code.bibleproject.activity.MorningAndNightPrayerActivity
import com.code.bibleproject.activity.QuizActivity
import com.code.bibleproject.activity.ReadResultActivity
import com.code.bibleproject.activity.ResultPageActivity
import com.code.bibleproject.chat.db.ChatMessage
import com.code.bibleproject.quiz.CtrQuizItemBtn
import constraints.ConstraintTracker
import media.MediaPeriodLoader
import app.pages.PageViews as PanelViews
import prefs.Prefs
import results.ResultHolder
import scheduler.TaskScheduler
import signals.Signal
import text.Strings
import timeout.TimeoutWatcher
import timing.TaskLog
import workruntime.WorkRuntime
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Runs one of several posted actions on [target]; [kind] selects which one.
 */
class TaskRunnable(target: Any, kind: Int) : Runnable {
    /**
     * The object the chosen branch works on. Its required type depends on kind: kind 0 needs a
     * MediaPeriodLoader, and kind 20 needs another TaskRunnable whose own target is a
     * MainPopupCallback.
     */
    @JvmField
    val target: Any
    /**
     * Selects the branch and is read once per run(). Values 0 through 28 each have a branch. Any
     * other value, negative ones included, runs the else branch, which expects a
     * ResultPageCallback.
     */
    @JvmField
    val kind: Int

    /**
     * Looks up the worker to delegate to and starts it once its constraints are met,
     * otherwise completes the tracking worker with a failure or a retry.
     */
    private fun delegateWork() {
        val worker = target as ConstraintTrackingWorker
        // TextUtils.isEmpty is true for both null and "", so a missing or blank class name fails
        // the worker before any factory call.
        val className =
            worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        if (TextUtils.isEmpty(className)) {
            androidx.work.r_2.d().c(ConstraintTrackingWorker.h, "No worker to delegate to.")
            val failure = androidx.work.n_2()
            // Every exit of this method except a successful start passes exactly one result object
            // to worker.f.i. The successful path sets nothing here and leaves completion to the
            // listener added below.
            worker.f.i(failure)
        } else {
            // The factory's result is kept in worker.g because the start step below reads it from
            // that field.
            worker.g = worker.workerFactory.a(worker.applicationContext, className, worker.b)
            // A null from the factory ends the same way as the empty-name case, with the same
            // message, but logged through a different logger method.
            if (worker.g == null) {
                androidx.work.r_2.d().b(ConstraintTrackingWorker.h, "No worker to delegate to.")
                val failure = androidx.work.n_2()
                worker.f.i(failure)
            } else {
                // The worker's own spec is looked up by its id string. The tracker needs that spec
                // to know which constraints to check.
                val workSpec = WorkRuntime.getInstance(worker.applicationContext).database.specDao()
                    .findSpec(worker.id.toString())
                // Without a stored spec there is nothing to track, so the worker fails and no log
                // line is written.
                if (workSpec == null) {
                    val failure = androidx.work.n_2()
                    worker.f.i(failure)
                } else {
                    // replace() is given a one-element list, so the tracker holds only this
                    // worker's spec when allConstraintsMet is asked about its id.
                    val tracker = ConstraintTracker(worker.applicationContext, worker.taskExecutor, worker)
                    tracker.replace(Collections.singletonList(workSpec))
                    // Constraints are checked once, right now. If they are met, the delegate
                    // starts here; if not, the worker reports a retry instead of waiting.
                    if (tracker.allConstraintsMet(worker.id.toString())) {
                        androidx.work.r_2.d().b(
                            ConstraintTrackingWorker.h,
                            Strings.join2("Constraints met for delegate ", className)
                        )
                        try {
                            // startWork returns a future. Its completion is handled by a listener
                            // on the background executor, so this method returns without waiting
                            // for the delegate to finish.
                            val innerFuture = worker.g.startWork()
                            innerFuture.addListener(ActionRunnable(9, worker, innerFuture), worker.backgroundExecutor)
                        } catch (e: Throwable) {
                            val logger = androidx.work.r_2.d()
                            val tag = ConstraintTrackingWorker.h
                            logger.b(tag, Strings.join3("Delegated worker ", className, " threw exception in startWork."), e)
                            // The choice between the retry value and the failure value is made
                            // while holding worker.c. A throwing delegate therefore does not
                            // always end in failure: it gets a retry whenever worker.d is true at
                            // that moment.
                            synchronized(worker.c) {
                                if (worker.d) {
                                    androidx.work.r_2.d().b(tag, "Constraints were unmet, Retrying.")
                                    val retry = androidx.work.o_2()
                                    worker.f.i(retry)
                                } else {
                                    val failure = androidx.work.n_2()
                                    worker.f.i(failure)
                                }
                            }
                        }
                    } else {
                        // Unmet constraints do not fail the worker. It passes the value built as
                        // retry, the same one used in the exception path above.
                        androidx.work.r_2.d().b(
                            ConstraintTrackingWorker.h,
                            Strings.join3("Constraints not met for delegate ", className, ". Requesting retry.")
                        )
                        val retry = androidx.work.o_2()
                        worker.f.i(retry)
                    }
                }
            }
        }
    }

    /**
     * Each branch ends in return. Kind 4 returns only when the scheduler has no task left, or
     * throws, so exactly one branch runs per call.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Releases a media period's resources. Each sample buffer is reset and its DRM
                // session released and cleared, then the holder's extractor is released and the
                // holder's fields are nulled.
                val period = target as MediaPeriodLoader
                for (buffer in period.sampleBuffers) {
                    buffer.reset(true)
                    val drmSession = buffer.drmSession
                    if (drmSession != null) {
                        // The session is released with the buffer's own event dispatcher.
                        // drmSession and drmFormat are then cleared, so a later run finds null and
                        // skips this buffer's release.
                        drmSession.release(buffer.eventDispatcher)
                        buffer.drmSession = null
                        buffer.drmFormat = null
                    }
                }
                val holder = period.extractorHolder
                // holder.d is cast to a nullable Extractor. When it is already null, for example
                // after an earlier run of this branch, release is skipped.
                val mediaExtractor = holder.d as Extractor?
                if (mediaExtractor != null) {
                    mediaExtractor.release()
                    holder.d = null
                }
                // holder.f is cleared whether or not an extractor was present.
                holder.f = null
                return
            }

            1 -> {
                (target as Signal).complete(null)
                return
            }

            2 -> {
                (target as ResultHolder).deliver(null)
                return
            }

            3 -> {
                val watcher = target as TimeoutWatcher
                // Nothing in this branch, including onTimeout, runs unless AppGate.isAlive returns true for
                // the activity.
                if (android.support.v4.media.session.AppGate.isAlive(watcher.activity)) {
                    // pendingFuture is held on the TimeoutWatcher class rather than on this
                    // watcher. Cancelling it with interruption and then nulling it means a later
                    // timeout finds nothing left to cancel.
                    val pending = TimeoutWatcher.pendingFuture
                    if (pending != null) {
                        pending.cancel(true)
                        TimeoutWatcher.pendingFuture = null
                    }
                    // The listener is called last, after the shared future has been cancelled and
                    // cleared.
                    watcher.listener.onTimeout()
                }
                return
            }

            4 -> {
                // Drains the scheduler. Each pass takes the next task and runs it, and the loop
                // stops only when awaitNext yields null.
                while (true) {
                    val scheduler = target as TaskScheduler
                    // Only awaitNext runs under the scheduler's lock. The task itself runs outside
                    // it, so other threads can use the scheduler while this task runs.
                    val task = synchronized(scheduler) { scheduler.awaitNext() } ?: return
                    // A task without a queue throws NullPointerException here, before it runs.
                    val queue = task.queue!!
                    val currentScheduler = target as TaskScheduler
                    // Timing is taken only when FINE logging is on. Otherwise startNanos is -1 and
                    // never read, because every later use checks the same flag.
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        TaskLog.log(task, queue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        TaskScheduler.runTask(currentScheduler, task)
                    } catch (e: Throwable) {
                        // Hand this runnable back to the executor so remaining tasks still run, then rethrow
                        var failure = e
                        try {
                            // backend.target must be a ThreadPoolExecutor. The cast is inside the
                            // inner try, so a wrong type is caught like any other failure to
                            // resubmit.
                            val backend = currentScheduler.backend
                            (backend.target as ThreadPoolExecutor).execute(this)
                        } catch (e2: Throwable) {
                            // If resubmitting fails, that exception is thrown in place of the
                            // task's own.
                            failure = e2
                        }
                        // The failure is logged with its elapsed time before the exception leaves
                        // run(). For example, a task that throws 3 ms in logs "failed a run in"
                        // followed by the formatted 3 ms.
                        if (loggable) {
                            TaskLog.log(
                                task, queue,
                                "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos)
                            )
                        }
                        throw failure
                    }
                    // After a success is logged, the loop fetches the next task, so one runnable
                    // can run many tasks in a row.
                    if (loggable) {
                        TaskLog.log(
                            task, queue,
                            "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }

            5 -> {
                // Resets the chat option UI. It removes type-2 messages, may move one message back
                // into the input field, refreshes the list, fades the highlight, fades out three
                // views and swaps two rows.
                val storyOptionClickListener_ = target as ChatStepCallback
                val sttActivity = (storyOptionClickListener_.payload as ChatOptionViews).activity as ChatActivity
                val sttListItems = sttActivity.messages as ArrayList<ChatMessage>
                // Every message of type 2 is removed first, so the check below looks at the list
                // without them.
                sttListItems.removeAll { itemKey -> itemKey.type == 2 }
                // Only when the input field is empty and the item returned by d_2.g(1,
                // sttListItems) has type 0 is that message's content put into the input field and
                // the message removed from the list.
                if (TextUtils.isEmpty(sttActivity.inputText.text)
                    && (com.google.android.gms.internal.ads.d_2.g(1, sttListItems) as ChatMessage).type == 0
                ) {
                    val itemKey = com.google.android.gms.internal.ads.d_2.g(1, sttListItems) as ChatMessage
                    sttActivity.inputText.setText(itemKey.content)
                    sttListItems.remove(itemKey)
                }

                // One full refresh covers both removals above, and scrolling follows it so the
                // view moves within the updated list.
                sttActivity.messageAdapter.notifyDataSetChanged()
                sttActivity.scrollToLatest()

                val optionsClickListener_ = storyOptionClickListener_.payload as ChatOptionViews
                // The highlight view may be null. When it is present, its background animates from
                // option_highlight to transparent over 400 ms.
                val newStoryView = optionsClickListener_.highlightView as View?
                if (newStoryView != null) run {
                    val backgroundColorAnimator: ValueAnimator = ObjectAnimator.ofArgb(
                        newStoryView,
                        "backgroundColor",
                        ContextCompat.getColor(newStoryView.context, R.color.option_highlight),
                        Color.TRANSPARENT
                    )
                    backgroundColorAnimator.duration = 400
                    backgroundColorAnimator.start()
                }

                // Each fade-out gets its own callback wrapping this runnable, with kinds 8, 8 and
                // 6. These are adapter classes, not this class, so their kinds are not branches of
                // run().
                val animator_o = CallbackRunnable(this, 8)
                GeneralUtils.animDisAppearance(
                    optionsClickListener_.activity as ChatActivity,
                    optionsClickListener_.statusView as TextView, R.anim.fade_out, null, animator_o
                )
                val animator_o5 = HandlerAction(this, 8)
                GeneralUtils.animDisAppearance(
                    optionsClickListener_.activity as ChatActivity,
                    optionsClickListener_.secondText as TextView, R.anim.fade_out, null, animator_o5
                )
                val animator_o3 = HandlerTask(this, 6)
                GeneralUtils.animDisAppearance(
                    optionsClickListener_.activity as ChatActivity,
                    optionsClickListener_.iconView as ImageView, R.anim.fade_out, null, animator_o3
                )

                // The row swap gets a 600 ms delay, two PanelListener callbacks with kinds 0 and
                // 1, and true as its last argument.
                val delay = 600.toLong()
                GeneralUtils.animBackAndAppearance(
                    optionsClickListener_.firstRow as LinearLayout,
                    optionsClickListener_.secondRow as LinearLayout,
                    optionsClickListener_.labelText as TextView,
                    delay,
                    PanelListener(this, 0),
                    PanelListener(this, 1),
                    true
                )
                return
            }

            6 -> {
                // Has the same shape as kind 5 without the message handling. Here the target is a
                // HandlerAction whose own target holds the PanelViews.
                val onOptionsClickListener_ = target as HandlerAction
                val newStoryView = (onOptionsClickListener_.target as PanelViews).highlightView
                if (newStoryView != null) {
                    run {
                        val backgroundColorAnimator: ValueAnimator = ObjectAnimator.ofArgb(
                            newStoryView,
                            "backgroundColor",
                            ContextCompat.getColor(newStoryView.context, R.color.option_highlight),
                            Color.TRANSPARENT
                        )
                        backgroundColorAnimator.duration = 400
                        backgroundColorAnimator.start()
                    }
                }
                val optionsClickListener_ = onOptionsClickListener_.target as PanelViews
                // The three fade-outs here use callbacks with kinds 9, 9 and 6, and the first one
                // fades loadingView rather than a status text.
                val action_1 = CallbackRunnable(this, 9)
                GeneralUtils.animDisAppearance(
                    optionsClickListener_.activity, optionsClickListener_.loadingView, R.anim.fade_out, null, action_1
                )
                val action_2 = HandlerAction(this, 9)
                GeneralUtils.animDisAppearance(
                    optionsClickListener_.activity, optionsClickListener_.secondText, R.anim.fade_out, null, action_2
                )
                val action_3 = OverlaySprtListener(this, 6)
                GeneralUtils.animDisAppearance(
                    optionsClickListener_.activity, optionsClickListener_.iconView, R.anim.fade_out, null, action_3
                )

                // Two row swaps start back to back with 400 and 600 as their delay arguments.
                // Their listener pairs use kinds 0–1 and 2–3, and only the first swap passes true.
                GeneralUtils.animBackAndAppearance(
                    optionsClickListener_.firstFront, optionsClickListener_.firstBack, optionsClickListener_.firstGroup,
                    400,
                    ActionBarStoryOptionClickListener(this, 0),
                    ActionBarStoryOptionClickListener(this, 1),
                    true
                )

                GeneralUtils.animBackAndAppearance(
                    optionsClickListener_.secondFront, optionsClickListener_.secondBack, optionsClickListener_.secondGroup,
                    600,
                    ActionBarStoryOptionClickListener(this, 2),
                    ActionBarStoryOptionClickListener(this, 3),
                    false
                )
                return
            }

            7 -> {
                // All the constraint-tracking work is in delegateWork, which reads target as a
                // ConstraintTrackingWorker.
                delegateWork()
                return
            }

            8 -> {
                // Opens ApplyOverlayCardActivity from the target's activity with a plain explicit
                // intent that carries no extras.
                val toShare = target as OverlayCardLauncher
                val intent =
                    Intent(toShare.activity, ApplyOverlayCardActivity::class.java)
                toShare.activity.startActivity(intent)
                return
            }

            9 -> {
                // Runs one frame of auto-scroll. While animating, it resets timing on request,
                // stops once the ramp-down has passed or shouldAnimate() is false, and otherwise
                // scrolls the list and reposts itself for the next frame.
                val handleAnimation = target as AutoScroller

                if (handleAnimation.animating) {
                    val scroller = handleAnimation.scrollAnimator

                    // A requested reset restarts timing at the current animation time. stopTime -1
                    // counts as no stop requested, because the stop test below requires stopTime >
                    // 0.
                    if (handleAnimation.needAnimatorReset) {
                        handleAnimation.needAnimatorReset = false
                        val currentAnimTime =
                            AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = currentAnimTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = currentAnimTime
                        scroller.stopValue = 0.5f
                    }

                    // && binds tighter than ||. Scrolling ends when a stop time is set and its
                    // ramp-down has elapsed, or when shouldAnimate() is false. For example,
                    // stopTime 1000 with rampDownDuration 500 ends scrolling on the first frame
                    // after 1500.
                    if (scroller.stopTime > 0L
                        && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
                        || !handleAnimation.shouldAnimate()
                    ) {
                        // Clearing animating without reposting ends the frame loop. A later run of
                        // this runnable does nothing until animating is set again.
                        handleAnimation.animating = false
                    } else {
                        // On request, one ACTION_CANCEL event (action 3) is sent to the target
                        // view before scrolling starts, and the flag is cleared so this happens
                        // only once.
                        val common = handleAnimation.needCancelTouch
                        val targetView = handleAnimation.targetView
                        if (common) {
                            handleAnimation.needCancelTouch = false
                            val now = SystemClock.uptimeMillis()
                            val e = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(e)
                            e.recycle()
                        }

                        // deltaTime 0 means timing was never started. The reset block above sets
                        // it to the current time, so this throws only if that block never ran.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }

                        // The scroll step is the elapsed ms times (4v - 4v²) times deltaY, where v
                        // = getValueAt(now); the curve peaks at 1 when v is 0.5. For example, 16
                        // ms since the last frame, v 0.5 and deltaY 10 give 16 * (2 - 1) * 10 =
                        // 160.
                        val elapsed = AnimationUtils.currentAnimationTimeMillis()
                        val labelView = scroller.getValueAt(elapsed)
                        val alphaValue = elapsed - scroller.deltaTime
                        // deltaTime moves to now, so the next frame measures only its own
                        // interval.
                        scroller.deltaTime = elapsed
                        val delta = (alphaValue * (labelView * 4.0f + -4.0f * labelView * labelView) * scroller.deltaY).toInt()
                        ListViewCompat.scrollListBy(handleAnimation.listView, delta)
                        // Reposting on the next animation frame keeps the loop going as long as
                        // animating stays true.
                        ViewCompat.postOnAnimation(targetView, this)
                    }
                }
                return
            }

            10 -> {
                // Does nothing unless the activity passes AppGate.isAlive. Otherwise it logs the
                // event, cancels the pending task, starts MainActivity and then calls
                // onBackPressed on the overlay screen.
                val secondListener_1 = target as OverlayApplyCallback
                if (android.support.v4.media.session.AppGate.isAlive(secondListener_1.activity)) {
                    val bundle = com.google.android.gms.internal.ads.d_2.d("pos", "A_O_P_G")
                    val activity_OverlayApply: ApplyOverlayActivity = secondListener_1.activity
                    Analytics.logEvent(activity_OverlayApply, "WPG", bundle)

                    // pendingTask is cancelled and nulled before leaving, so it is not left
                    // pending once MainActivity opens.
                    val pendingTask = activity_OverlayApply.pendingTask
                    if (pendingTask != null) {
                        pendingTask.cancel(true)
                        activity_OverlayApply.pendingTask = null
                    }
                    activity_OverlayApply.startActivity(
                        Intent(
                            activity_OverlayApply,
                            MainActivity::class.java
                        )
                    )
                    activity_OverlayApply.onBackPressed()
                }
                return
            }

            11 -> {
                // Runs the same steps as kind 10 for ApplyOverlayCardActivity; only the logged pos
                // value differs.
                val cardSupportListener_2 = target as CardForMimicUnSupportedActivity
                if (android.support.v4.media.session.AppGate.isAlive(cardSupportListener_2.activity)) {
                    val bundle = com.google.android.gms.internal.ads.d_2.d("pos", "A_O_PP_P_G")
                    val overlayApplyCardActivity: ApplyOverlayCardActivity = cardSupportListener_2.activity
                    Analytics.logEvent(overlayApplyCardActivity, "WPG", bundle)

                    val pendingTask = overlayApplyCardActivity.pendingTask
                    if (pendingTask != null) {
                        pendingTask.cancel(true)
                        overlayApplyCardActivity.pendingTask = null
                    }

                    overlayApplyCardActivity.startActivity(
                        Intent(
                            overlayApplyCardActivity,
                            MainActivity::class.java
                        )
                    )
                    overlayApplyCardActivity.onBackPressed()
                }
                return
            }

            12 -> {
                val shareActivity = target as BibleShareActivity

                // The share card is scaled only when it is taller than the export width, using
                // width/height on both axes. For example, height 2000 and width 1080 give a scale
                // of 0.54, while cards that are not taller keep their current scale.
                val height = shareActivity.shareCard.getHeight()
                val width = GeneralUtils.getImageExportWidth(shareActivity)
                if (height > width) {
                    val scale_view = width.toFloat() / height
                    shareActivity.shareCard.setScaleX(scale_view)
                    shareActivity.shareCard.setScaleY(scale_view)
                }
                return
            }

            13 -> {
                val effectSupportListener_ = target as OverlaySprtListener
                // Resumes the chat on the ChatActivity held in the adapter's data.
                ChatActivity.resumeChat(effectSupportListener_.data as ChatActivity)
                return
            }

            14 -> {
                val secondListener_2 = target as CallbackRunnable
                (secondListener_2.target as ChatActivity).endChat()
                val secondActivity = secondListener_2.target as ChatActivity
                secondActivity.finish()
                secondActivity.startActivity(Intent(secondActivity, MainActivity::class.java))
                return
            }

            // Adds a scroll-changed listener that wraps this runnable with kind 0. Each run adds
            // another listener, since nothing here removes one.
            15 -> {
                (target as ClassificationStoryContentActivity).scrollView.viewTreeObserver
                    .addOnScrollChangedListener(EffectSupportListener(this, 0))
                return
            }

            16 -> {
                // Unlike kinds 10, 11 and 28, this builds the Bundle directly and starts
                // DailyCommActivity from itself. It never calls onBackPressed.
                val topic_Social_Activity = target as DailyCommActivity

                if (android.support.v4.media.session.AppGate.isAlive(topic_Social_Activity)) {
                    val pos_BtnApplyColor = Bundle()
                    pos_BtnApplyColor.putString("pos", "DC_A_O_P_G")
                    Analytics.logEvent(
                        topic_Social_Activity,
                        "WPG",
                        pos_BtnApplyColor
                    )

                    val pendingTask = topic_Social_Activity.pendingTask
                    if (pendingTask != null) {
                        pendingTask.cancel(true)
                        topic_Social_Activity.pendingTask = null
                    }
                    topic_Social_Activity.startActivity(
                        Intent(
                            topic_Social_Activity,
                            DailyCommActivity::class.java
                        )
                    )
                }
                return
            }

            17 -> {
                val devotionActivity = target as DailyDevotionActivity

                // While the scroll view is out of view, ad loading waits for a scroll listener
                // with kind 1. Otherwise the bottom and middle native ads load now, each only when
                // its show flag is set.
                if (GeneralUtils.isOutOfView(devotionActivity.scrollView)) {
                    devotionActivity.scrollView.viewTreeObserver
                        .addOnScrollChangedListener(EffectSupportListener(this, 1))
                } else {
                    val firstSlot = if (devotionActivity.showBotAd) {
                        SlotLoader.loadNativeAd(devotionActivity, devotionActivity.adContainerBot, "N_DL_DV_E")
                    } else {
                        null
                    }
                    // botAd is always assigned and becomes null when showBotAd is false. tempFlag
                    // is only ever set to true here, never cleared.
                    devotionActivity.botAd = firstSlot
                    if (firstSlot != null) {
                        devotionActivity.tempFlag = true
                    }
                    val secondSlot = if (devotionActivity.showMidAd) {
                        SlotLoader.loadNativeAd(devotionActivity, devotionActivity.adContainerMid, "N_DL_DV_M")
                    } else {
                        null
                    }
                    // midAd follows the same rule as botAd, and shownOnce is set only when a
                    // middle ad object was returned.
                    devotionActivity.midAd = secondSlot
                    if (secondSlot != null) {
                        devotionActivity.shownOnce = true
                    }
                }
                return
            }

            18 -> {
                val freePreyerActiivty = target as FreePrayerActivity
                // Whatever attach returns is stored in disposable, replacing any earlier value.
                freePreyerActiivty.disposable = BottomSlotLoader.attach(
                    freePreyerActiivty, freePreyerActiivty.contentFrame, "BB_FP"
                )
                return
            }

            19 -> {
                val hflags = target as MainScreenCallback
                val mainActivity = hflags.activity
                val anchor = mainActivity.overlayCardContainer
                // The popup's dismiss callback is a CallbackAdapter with kind 14. The new
                // GuidePopup replaces mainActivity.overlayCard before show() is called through
                // that field.
                val onDismiss = CallbackRunnable(this, 14)
                mainActivity.overlayCard = GuidePopup(anchor, onDismiss)
                hflags.activity.overlayCard.show()
                return
            }

            20 -> {
                // Does the same as kind 19 but is reached through kind 21, so target is the
                // kind-21 TaskRunnable and the MainPopupCallback sits one level deeper.
                val hflags_2 = target as TaskRunnable
                val mainActivity = (hflags_2.target as MainPopupCallback).activity
                val anchor = mainActivity.overlayCardContainer
                // HandlerAction is the same adapter class as CallbackRunnable, so this popup gets
                // the same kind-14 callback as in kind 19.
                val onDismiss = HandlerAction(this, 14)
                mainActivity.overlayCard = GuidePopup(anchor, onDismiss)
                (hflags_2.target as MainPopupCallback).activity.overlayCard.show()
                return
            }

            21 -> {
                val hflags_1 = target as MainPopupCallback
                if (android.support.v4.media.session.AppGate.isAlive(hflags_1.activity)) {
                    // This posts a kind-20 runnable whose target is this one, so the popup is
                    // built on the UI thread. It happens only after the AppGate.isAlive check has passed.
                    hflags_1.activity.runOnUiThread(
                        TaskRunnable(this, 20)
                    )
                }
                return
            }

            22 -> {
                val hflags_1 = target as MainScreenCallback
                val mainActivity = hflags_1.activity
                val anchor = mainActivity.bottomPanelHost
                // Builds a PromptPanel on bottomPanelHost with 3 as its second argument and shows
                // it through the popupHandler field. Unlike kind 21, there is no isAlive check.
                mainActivity.popupHandler = PromptPanel(anchor, 3)
                hflags_1.activity.popupHandler.show()
                return
            }

            23 -> {
                val morningAndNightPreyerActiivty = target as MorningAndNightPrayerActivity
                // Uses the same deferral as kind 17, with kind 2 for the scroll listener and a
                // single ad loaded into bannerContainer.
                if (GeneralUtils.isOutOfView(morningAndNightPreyerActiivty.scrollView)) {
                    morningAndNightPreyerActiivty.scrollView.viewTreeObserver
                        .addOnScrollChangedListener(EffectSupportListener(this, 2))
                } else {
                    morningAndNightPreyerActiivty.popupAd = SlotLoader.loadNativeAd(
                        morningAndNightPreyerActiivty,
                        morningAndNightPreyerActiivty.bannerContainer, "N_M_N_P_E"
                    )
                }
                return
            }

            24 -> {
                val wibblishDaySection_ = target as FadeInCallback
                // Fades questionHintPanel from alpha 0 to 0.8 over 500 ms, so the panel never
                // reaches full opacity.
                val objector_: ObjectAnimator = ObjectAnimator.ofFloat(
                    wibblishDaySection_.activity.questionHintPanel,
                    "alpha", 0.0f, 0.8f
                )
                objector_.setDuration(500)
                objector_.start()
                return
            }

            25 -> {
                val succ_1 = target as ActionRunnable
                val activity_Mode = succ_1.target as QuizActivity
                // The answer comes from the wrapping runnable's argument. The first button whose
                // answer equals it is selected, through onTfAnswerSelected in true/false mode and
                // onAnswerSelected otherwise; if no button matches, nothing is selected.
                val singleMode = activity_Mode.isTfQuiz
                val quesparam = succ_1.argument as String?

                if (singleMode) {
                    for (itemIfResidualEntity in activity_Mode.answerButtons as ArrayList<CtrQuizItemBtn>) {
                        // equals is called on the argument, so a null button answer simply fails
                        // to match, while a null argument throws at !! when the first button is
                        // compared.
                        if (quesparam!!.equals(itemIfResidualEntity.answer)) {
                            activity_Mode.onTfAnswerSelected(itemIfResidualEntity)
                            return
                        }
                    }
                    return
                }
                for (itemIfResidualEntity in activity_Mode.answerButtons as ArrayList<CtrQuizItemBtn>) {
                    if (quesparam!!.equals(itemIfResidualEntity.answer)) {
                        activity_Mode.onAnswerSelected(itemIfResidualEntity)
                        break
                    }
                }
                return
            }

            26 -> {
                val failure_2 = target as ActionRunnable
                val readResultActivity = failure_2.target as ReadResultActivity
                // Once the screen is released, neither the prompt is shown nor the reading recorded.
                if (!readResultActivity.released) {
                    // Shows a PromptPanel with 4 as its second argument, then stores TRUE in
                    // FILE_NAME_PRAYER_COUNT under "Bible" followed by the formatted date from the
                    // wrapping runnable's argument.
                    val anchor = readResultActivity.cardView
                    readResultActivity.backHandler = PromptPanel(anchor, 4)
                    val readingResultActivity = failure_2.target as ReadResultActivity
                    readingResultActivity.backHandler.show()
                    Prefs.put(
                        readingResultActivity,
                        "FILE_NAME_PRAYER_COUNT",
                        "Bible" + GeneralUtils.formatDate(failure_2.argument as ReadingItem),
                        java.lang.Boolean.TRUE,
                        java.lang.Boolean.FALSE
                    )
                }
                return
            }

            27 -> {
                val resultListener_0 = target as ResultStep
                val resultPageActivity = resultListener_0.activity
                // Skipped once the activity is destroyed. Otherwise a PromptPanel is built field
                // by field and shown through popupCallback.
                if (!resultPageActivity.destroyed) {
                    val anchor = resultPageActivity.overlayView
                    val onAction = OverlaySprtListener(this, 10)
                    val preyerlimit = PromptPanel()
                    // Five ids give five item, label and animation slots, while rows and row
                    // labels get ten each. All of these, plus view, source and activity, are set
                    // before bindViews() is called.
                    preyerlimit.itemIds = intArrayOf(R.id.result_prompt_item_1, R.id.result_prompt_item_2, R.id.result_prompt_item_3, R.id.result_prompt_item_4, R.id.result_prompt_item_5)
                    preyerlimit.itemViews = arrayOfNulls<View>(5)
                    preyerlimit.itemLabels = arrayOfNulls<TextView>(5)
                    preyerlimit.rows = arrayOfNulls<LinearLayout>(10)
                    preyerlimit.rowLabels = arrayOfNulls<TextView>(10)
                    preyerlimit.animations = arrayOfNulls<LottieAnimationView>(5)
                    preyerlimit.view = anchor
                    preyerlimit.source = resultListener_0.enterFrom
                    // The activity comes from the anchor view's context, which must be an Activity
                    // or this cast throws.
                    preyerlimit.activity = anchor.context as Activity
                    preyerlimit.bindViews()
                    // onAction, an AdapterHolder with kind 10, is attached only after bindViews
                    // has run.
                    preyerlimit.onAction = onAction
                    resultPageActivity.popupCallback = preyerlimit
                    resultListener_0.activity.popupCallback.show()
                }
                return
            }

            28 -> {
                val err = target as ResultPageCallback
                // Runs like kind 10 but cancels its pending work through cancelDelayedTask()
                // instead of clearing a field.
                if (android.support.v4.media.session.AppGate.isAlive(err.activity)) {
                    val pos_CloseBtnPosition: Bundle = com.google.android.gms.internal.ads.d_2.d("pos", "R_A_O_P_G")
                    Analytics.logEvent(
                        err.activity,
                        "WPG",
                        pos_CloseBtnPosition
                    )
                    err.activity.cancelDelayedTask()

                    err.activity.startActivity(
                        Intent(
                            err.activity,
                            MainActivity::class.java
                        )
                    )
                    err.activity.onBackPressed()
                }
                return
            }

            else -> {
                // Reached for every kind outside 0 to 28. It matches kind 28 except for the pos
                // value, and it never calls onBackPressed, so the result page is not finished
                // here.
                val err = target as ResultPageCallback
                if (android.support.v4.media.session.AppGate.isAlive(err.activity)) {
                    val pos_CloseBtnPosition: Bundle = com.google.android.gms.internal.ads.d_2.d("pos", "R_C_A_O_P_G")
                    Analytics.logEvent(
                        err.activity,
                        "WPG",
                        pos_CloseBtnPosition
                    )
                    err.activity.cancelDelayedTask()

                    err.activity.startActivity(
                        Intent(
                            err.activity,
                            MainActivity::class.java
                        )
                    )
                }
                return
            }
        }
    }

    /**
     * Both fields are assigned here from the constructor arguments, which is why the val
     * declarations above have no initializers.
     */
    init {
        this.kind = kind
        this.target = target
    }
}
