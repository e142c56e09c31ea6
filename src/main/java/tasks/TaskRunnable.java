/*
 * Packs many small, unrelated jobs into one Runnable. The opcode chosen at construction selects a
 * branch of run(), and target and argument are cast to whatever that branch expects, so a wrong
 * pairing only fails with ClassCastException when the task runs. The branches cover work
 * scheduling, activity recreation, swipe settling, text-field icon watchers, billing timeouts, a
 * Bible search and a service version lookup. The search is a two-step chain: opcode 12 does every
 * lookup on whichever thread runs it, then posts a new opcode 11 task that holds the first task as
 * its target to the activity's UI thread. On that thread the results are shown and the query is
 * saved to history.
 */
package tasks;

import app.action.ActionHandler;

import app.adapters.CallbackAdapter;

import config.ConfigProvider;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.w_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.o_2;
import androidx.work.r_2;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.ResultListener;

import handler.Callback;
import callbacks.TaskTracker;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.activity.ReadResultActivity;
import com.code.bibleproject.bible.DB.BibleEntity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.adapter.BibleSearchAdapter;
import com.code.bibleproject.bible.pojo.BookNamePojo;
import com.code.bibleproject.searches.DB.SearchesDatabase_Impl;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.behavior.SwipeDismissBehavior;

import constraints.ConstraintListener;

import coroutines.ResumableContinuation;

import androidx.customview.widget.ViewDragHelper;
import com.google.android.material.behavior.SwipeDismissAccess;

import history.SearchHistoryEntity;

import errors.ErrorReporter;
import errors.ErrorType;

import kotlin.ResultKt;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import androidx.core.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

import dao.SearchHistoryDao;

import app.ignite.IgniteServiceConnection;

import logging.IgniteManager;

import kotlin.Result;

import app.pages.PageViews;

import platform.ActivityBinder;
import platform.CompletionTask;

import prefs.Prefs;

import purchases.ListResultListener;

import recreate.RecreationCallbacks;
import recreate.StopActivityInvoker;

import search.SearchResult;


import text.Strings;

import textfield.DelegateTextWatcher;
import textfield.DropdownIconDelegate;
import textfield.EditTextIconDelegate;
import textfield.EndIconState;
import textfield.IconTextWatcher;
import textfield.InputIconDelegate;

import threads.MainThread;

import trackers.StateTracker;

import versioning.VersionInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

import viewsupport.InsetsAnimationDispatcher;

import workmodel.WorkSpec;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Runs one of several small tasks; the opcode selects which one and how target and argument are used.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). The swipe and insets constructors fix it at 6 and 10. Any value
     * outside 0 to 28, negatives included, runs the default branch.
     */
    public final int opcode;
    /**
     * The main object of the branch, cast per opcode. For example, it is the WorkDelayTracker for
     * 0, the search Callback for 12, and the parent opcode-12 task for 11.
     */
    public final Object target;
    /**
     * The second object, cast per opcode. For example, it is the WorkSpec for 0, the raw query
     * String for 12, the merged result list for 11, and the completion task for the default
     * branch.
     */
    public final Object argument;

    /**
     * General constructor: the opcode is stored as given, body becomes target and args becomes
     * argument.
     */
    public TaskRunnable(int index, Object body, Object args) {
        this.opcode = index;
        this.target = body;
        this.argument = args;
    }

    /**
     * Each branch ends in a return. Exceptions not caught inside a branch propagate to whoever
     * runs this task.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                // Opcode 0 passes the WorkSpec in argument to the scheduler of the tracker in
                // target. The spec's id goes into the message built just before scheduling.
                WorkDelayTracker delayTracker = (WorkDelayTracker) this.target;
                WorkSpec workSpec = (WorkSpec) this.argument;
                r_2.d().b(WorkDelayTracker.TAG, Strings.concat("Scheduling work ", workSpec.id));
                delayTracker.scheduler.schedule(workSpec);
                return;
            // Records the object in target as the activity being recreated, on the
            // RecreationCallbacks held in argument.
            case 1:
                ((RecreationCallbacks) this.argument).recreatingActivity = this.target;
                return;
            // Detaches the RecreationCallbacks in target from the Application in argument, so it
            // stops receiving lifecycle events.
            case 2:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                return;
            case 3:
                try {
                    // The reflected stop method that takes a reason string is tried first. When it
                    // is null, the three-argument performStop is used instead. Both are invoked on
                    // the object in argument, with target as the token and Boolean.FALSE.
                    Method method = StopActivityInvoker.performStopWithReason;
                    Object recreationToken = this.target;
                    Object activityThread = this.argument;
                    if (method != null) {
                        method.invoke(activityThread, recreationToken, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        StopActivityInvoker.performStop.invoke(activityThread, recreationToken, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException stopException) {
                    // Only a plain "Unable to stop" failure is passed on; anything else is ignored.
                    if (stopException.getClass() != RuntimeException.class || stopException.getMessage() == null || !stopException.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    // Reached only for an exact RuntimeException whose message starts with "Unable
                    // to stop". A subclass, or a null message, is swallowed by the return above.
                    throw stopException;
                } catch (Throwable invokeError) {
                    // Every other Throwable, reflection failures included, is logged here and not
                    // rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", invokeError);
                    return;
                }
            case 4:
                // Each listener in argument gets the tracker's state, re-read from target on every
                // pass. currentValue is set before updateCallback runs.
                Iterator listenerIterator = ((ArrayList) this.argument).iterator();
                while (listenerIterator.hasNext()) {
                    ConstraintListener constraintListener = (ConstraintListener) listenerIterator.next();
                    Object trackedState = ((StateTracker) this.target).state;
                    constraintListener.currentValue = trackedState;
                    constraintListener.updateCallback(constraintListener.callback, trackedState);
                }
                return;
            case 5:
                // The finally block calls finish() on the tracker whether target's run() returns
                // or throws.
                TaskTracker taskTracker = (TaskTracker) this.argument;
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    taskTracker.finish();
                }
            case 6:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                // The helper may be null, which ends the loop at once. continueSettling(true)
                // returns true while the settle is still moving. Each true reposts this same task
                // on the next animation frame, so the task repeats once per frame until settling
                // ends.
                ViewDragHelper actionRunnable = SwipeDismissAccess.dragHelper(swipeDismissBehavior);
                if (actionRunnable != null && actionRunnable.continueSettling(true)) {
                    // Keep settling on the next animation frame.
                    ViewCompat.postOnAnimation((View) this.argument, this);
                }
                return;
            case 7:
                // Hands the Typeface in target to the FontCallback held in the adapter's target. A
                // null callback makes this branch a no-op.
                FontCallback typefaceCallback = (FontCallback) ((CallbackAdapter) this.argument).target;
                if (typefaceCallback != null) {
                    typefaceCallback.onFontRetrieved((Typeface) this.target);
                    return;
                }
                return;
            // Passes target unchanged to the Consumer in argument.
            case 8:
                ((Consumer) this.argument).accept(this.target);
                return;
            // The flag test and the call it chooses both run inside one synchronized block, so
            // another thread synchronizing on that same monitor cannot run between them.
            case 9:
                synchronized (((ConstraintTrackingWorker) this.target).c) {
                    if (((ConstraintTrackingWorker) this.target).d) {
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                        o_2 workResult = new o_2();
                        constraintTrackingWorker.f.i(workResult);
                    } else {
                        ((ConstraintTrackingWorker) this.target).f.k((ListenableFuture) this.argument);
                    }
                }
                return;
            case 10:
                // The prepare dispatch on the view happens before the animator starts, so it
                // precedes the animator's first frame.
                InsetsAnimationDispatcher.dispatchPrepare((View) this.argument);
                ((ValueAnimator) this.target).start();
                return;
            case 11:
                // Runs on the UI thread with the results of the search task held in target.
                ArrayList searchResults = (ArrayList) this.argument;
                // searchTask is the opcode-12 task that posted this one. Its target is the
                // Callback that wraps the activity. Its argument is the untrimmed query, which is
                // what the adapter receives and what history stores.
                TaskRunnable searchTask = (TaskRunnable) this.target;
                // An empty merged list shows state 1002 and sets no adapter. Otherwise a new
                // BibleSearchAdapter is attached and state 1003 is shown. The history step below
                // runs in both cases.
                if (searchResults.isEmpty()) {
                    ((BibleSearchActivity) ((Callback) searchTask.target).value).showState(1002);
                } else {
                    BibleSearchAdapter bibleSearchAdapter = new BibleSearchAdapter((BibleSearchActivity) ((Callback) searchTask.target).value, searchResults, ((BibleSearchActivity) ((Callback) searchTask.target).value).bibleDataHelper, (String) searchTask.argument);
                    ((BibleSearchActivity) ((Callback) searchTask.target).value).resultListView.setAdapter(bibleSearchAdapter);
                    ((BibleSearchActivity) ((Callback) searchTask.target).value).showState(1003);
                }
                Callback historyStore = ((BibleSearchActivity) ((Callback) searchTask.target).value).historyRepository;
                int versionNumber = ((BibleSearchActivity) ((Callback) searchTask.target).value).bibleVersion.version;
                SearchHistoryDao historyDao = (SearchHistoryDao) historyStore.dao;
                // getClass() throws NullPointerException when the repository holds no DAO, before
                // any query is built.
                historyDao.getClass();
                // The pooled query has two bind slots: slot 1 holds the text and slot 2 the
                // version. A null query text is bound as SQL NULL.
                RoomSQLiteQuery historyQuery = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE text=? AND version=?", 2);
                String queryText = (String) searchTask.argument;
                if (queryText == null) {
                    historyQuery.bindNull(1);
                } else {
                    historyQuery.bindString(1, queryText);
                }
                historyQuery.bindLong(2, versionNumber);
                RoomDatabase roomDatabase = (SearchesDatabase_Impl) historyDao.database;
                // Room's guard against querying inside a suspending transaction runs first. The
                // query itself then runs synchronously on this thread.
                roomDatabase.assertNotSuspendingTransaction();
                Cursor cursor = roomDatabase.query(historyQuery, null);
                boolean alreadySaved = false;
                try {
                    // The search counts as already saved only when a row exists and that row's
                    // first column is nonzero. An empty cursor leaves alreadySaved false.
                    if (cursor.moveToFirst()) {
                        if (cursor.getInt(0) != 0) {
                            alreadySaved = true;
                        }
                    }
                } finally {
                    // The cursor is closed and the query released back to Room's pool in finally,
                    // so a failing read does not leak either one.
                    cursor.close();
                    historyQuery.release();
                }
                if (!alreadySaved) {
                    // A new history row takes the current version, the query text, and the current
                    // time as Date.toString() text, and is then inserted through the repository.
                    SearchHistoryEntity historyEntry = new SearchHistoryEntity();
                    historyEntry.version = ((BibleSearchActivity) ((Callback) searchTask.target).value).bibleVersion.version;
                    historyEntry.text = queryText;
                    historyEntry.date = new Date().toString();
                    ((BibleSearchActivity) ((Callback) searchTask.target).value).historyRepository.insert(historyEntry);
                }
                ((BibleSearchActivity) ((Callback) searchTask.target).value).searchView.clearFocus();
                return;
            case 12:
                // Opcode 12 runs the whole search synchronously: argument holds the raw query and
                // target the Callback wrapping BibleSearchActivity. Each lookup below uses the
                // trimmed query, and the three result lists are merged and posted back at the end.
                String rawQuery = (String) this.argument;
                // Plain text search on the trimmed query. Its results become the middle list of
                // the merge.
                List<BibleEntity> textMatches = ModelBible.bibleSearch(rawQuery.trim());
                BibleSearchActivity bibleSearchActivity = (BibleSearchActivity) ((Callback) this.target).value;
                String trimmedQuery = rawQuery.trim();
                bibleSearchActivity.getClass();
                // Books whose name contains the query.
                ArrayList bookNameResults = new ArrayList();
                Iterator bookIterator = bibleSearchActivity.bookNames.iterator();
                while (bookIterator.hasNext()) {
                    BookNamePojo bookNamePojo = (BookNamePojo) bookIterator.next();
                    // A book is searched only when none of the three hidden checks is true for its
                    // number.
                    if (!bibleSearchActivity.isBookHiddenAll(bookNamePojo.getBookNum()) && !bibleSearchActivity.isBookHiddenOld(bookNamePojo.getBookNum()) && !bibleSearchActivity.isBookHiddenNew(bookNamePojo.getBookNum())) {
                        // Both sides are lowercased with Locale.ROOT, so matching does not depend
                        // on the device language. For example, the query "john" matches both
                        // "John" and "1 John", and every verse of each matching book is added.
                        String lowerCaseQuery = trimmedQuery.toLowerCase(Locale.ROOT);
                        Locale locale = Locale.ROOT;
                        if (bookNamePojo.getBookName().toLowerCase(locale).contains(lowerCaseQuery)) {
                            bookNamePojo.getBookNum();
                            bookNameResults.addAll(bibleSearchActivity.buildSearchResults(ModelBible.getVerseListByBook(bookNamePojo.getBookNum())));
                        }
                    }
                }
                // Text results are built from the matches fetched before the book loop.
                ArrayList textResults = ((BibleSearchActivity) ((Callback) this.target).value).buildSearchResults(textMatches);
                BibleSearchActivity referenceActivity = (BibleSearchActivity) ((Callback) this.target).value;
                String referenceQuery = rawQuery.trim();
                referenceActivity.getClass();
                // References such as a book name followed by chapter and verse numbers.
                ArrayList referenceResults = new ArrayList();
                boolean matchedBook = false;
                // Here the test is reversed: the query must contain the book name. The book number
                // is the list position plus one, not getBookNum(). Several books can match, for
                // example "1 john 2:3" contains both "1 john" and "john"; for "john" the remainder
                // is "1  2:3", which yields numbers 1, 2 and 3.
                for (int bookIndex = 0; bookIndex < referenceActivity.bookNames.size(); bookIndex++) {
                    BookNamePojo referenceBook = (BookNamePojo) referenceActivity.bookNames.get(bookIndex);
                    if (!referenceActivity.isBookHiddenAll(referenceBook.getBookNum()) && !referenceActivity.isBookHiddenOld(referenceBook.getBookNum()) && !referenceActivity.isBookHiddenNew(referenceBook.getBookNum())) {
                        Locale rootLocale = Locale.ROOT;
                        if (referenceQuery.toLowerCase(rootLocale).contains(referenceBook.getBookName().toLowerCase(rootLocale))) {
                            // replaceAll treats the lowercased book name as a regular expression
                            // and removes every occurrence. The remainder is split on runs of
                            // whitespace and then on colons, so "genesis 3:16" yields the parts 3
                            // and 16.
                            String remainder = referenceQuery.toLowerCase(rootLocale).trim().replaceAll(referenceBook.getBookName().toLowerCase(rootLocale), "");
                            ArrayList referenceParts = new ArrayList();
                            for (String word : remainder.trim().replaceAll("\\s+", " ").split(" ")) {
                                for (String part : word.split(":")) {
                                    referenceParts.add(part);
                                }
                            }
                            int bookNumber = bookIndex + 1;
                            ArrayList bookEntities = new ArrayList();
                            ArrayList numbers = new ArrayList();
                            Iterator partIterator = referenceParts.iterator();
                            while (partIterator.hasNext()) {
                                String referencePart = (String) partIterator.next();
                                // Every part, numeric or not, is also searched within the book.
                                // Parts that are whole, optionally signed integers are collected
                                // in order as numbers. A digit string beyond int range makes
                                // parseInt throw NumberFormatException, which ends run().
                                bookEntities.addAll(ModelBible.bibleSearchByBook(bookNumber, referencePart));
                                if (referencePart.matches("^-?\\d+$")) {
                                    numbers.add(Integer.valueOf(Integer.parseInt(referencePart)));
                                }
                            }
                            // With two or more numbers, the first two are used as chapter and
                            // verse, so 3 and 16 add that single verse when it is found. Then the
                            // whole chapter of the first number is added.
                            if (!numbers.isEmpty()) {
                                if (numbers.size() != 1) {
                                    BibleEntity verseValueEntity = ModelBible.getVerseValueEntity(bookNumber, (Integer) numbers.get(0), (Integer) numbers.get(1));
                                    if (verseValueEntity != null) {
                                        bookEntities.add(verseValueEntity);
                                    }
                                }
                                bookEntities.addAll(ModelBible.getVerseListByBookAndChapter(bookNumber, ((Integer) numbers.get(0)).intValue()));
                            }
                            // The whole book is added last, even when no number was found. A bare
                            // "genesis" leaves one empty part, and that empty part is still
                            // searched within the book.
                            bookEntities.addAll(ModelBible.getVerseListByBook(bookNumber));
                            referenceResults.addAll(referenceActivity.buildSearchResults(bookEntities));
                            matchedBook = true;
                        }
                    }
                }
                // This fallback runs only when no visible book name occurs in the query. A query
                // that splits into a single word adds nothing here, since its text matches are
                // already in textResults.
                if (!matchedBook) {
                    // No book matched: rank verses by how many of the query words they match.
                    ArrayList queryWords = new ArrayList();
                    for (String queryWord : referenceQuery.trim().replaceAll("\\s+", " ").split(" ")) {
                        for (String queryPart : queryWord.split(":")) {
                            queryWords.add(queryPart);
                        }
                    }
                    if (queryWords.size() > 1) {
                        // matchCounts maps each verse id to the number of query words that found
                        // it. entitiesById keeps the first entity seen for each id, and null
                        // entities are skipped. For "love your neighbour", a verse found by all
                        // three words gets count 3.
                        HashMap matchCounts = new HashMap();
                        HashMap entitiesById = new HashMap();
                        Iterator wordIterator = queryWords.iterator();
                        while (wordIterator.hasNext()) {
                            List<BibleEntity> wordMatches = ModelBible.bibleSearch((String) wordIterator.next());
                            Iterator entityIterator = wordMatches.iterator();
                            while (entityIterator.hasNext()) {
                                BibleEntity bibleEntity = (BibleEntity) entityIterator.next();
                                if (bibleEntity != null) {
                                    if (matchCounts.containsKey(bibleEntity.getId())) {
                                        matchCounts.put(bibleEntity.getId(), Integer.valueOf(((Integer) matchCounts.get(bibleEntity.getId())).intValue() + 1));
                                    } else {
                                        matchCounts.put(bibleEntity.getId(), 1);
                                        entitiesById.put(bibleEntity.getId(), bibleEntity);
                                    }
                                }
                            }
                        }
                        ArrayList rankedIds = new ArrayList();
                        // Ids are listed by count, from the word count down to 1, so verses that
                        // match more words come first. Within one count the order is the HashMap's
                        // key order, which is unspecified.
                        for (int size = queryWords.size(); size >= 1; size--) {
                            Iterator idIterator = matchCounts.keySet().iterator();
                            while (idIterator.hasNext()) {
                                Integer id = (Integer) idIterator.next();
                                if (((Integer) matchCounts.get(id)).intValue() == size) {
                                    rankedIds.add(id);
                                }
                            }
                        }
                        ArrayList rankedEntities = new ArrayList();
                        Iterator rankedIterator = rankedIds.iterator();
                        while (rankedIterator.hasNext()) {
                            rankedEntities.add((BibleEntity) entitiesById.get((Integer) rankedIterator.next()));
                        }
                        referenceResults.addAll(((BibleSearchActivity) ((Callback) this.target).value).buildSearchResults(rankedEntities));
                    }
                }
                // Merge the three result lists without duplicates, keeping their order.
                HashSet seenResults = new HashSet();
                // Duplicates are detected through SearchResult's equals and hashCode in the
                // HashSet. The first occurrence wins, so a verse found by book name keeps its
                // place ahead of its text and reference copies.
                ArrayList mergedResults = new ArrayList();
                Iterator bookNameIterator = bookNameResults.iterator();
                while (bookNameIterator.hasNext()) {
                    SearchResult bookNameResult = (SearchResult) bookNameIterator.next();
                    if (!seenResults.contains(bookNameResult)) {
                        mergedResults.add(bookNameResult);
                        seenResults.add(bookNameResult);
                    }
                }
                Iterator textIterator = textResults.iterator();
                while (textIterator.hasNext()) {
                    SearchResult textResult = (SearchResult) textIterator.next();
                    if (!seenResults.contains(textResult)) {
                        mergedResults.add(textResult);
                        seenResults.add(textResult);
                    }
                }
                Iterator referenceIterator = referenceResults.iterator();
                while (referenceIterator.hasNext()) {
                    SearchResult referenceResult = (SearchResult) referenceIterator.next();
                    if (!seenResults.contains(referenceResult)) {
                        mergedResults.add(referenceResult);
                        seenResults.add(referenceResult);
                    }
                }
                // Results are posted only when AppGate.isAlive returns true; otherwise they are dropped.
                if (android.support.v4.media.session.AppGate.isAlive(referenceActivity)) {
                    // The new task carries this one as target, so the UI step can reach the
                    // Callback and the query. The merged list goes in as argument.
                    referenceActivity.runOnUiThread(new TaskRunnable(11, this, mergedResults));
                    return;
                }
                return;
            case 13:
                // Builds PageViews over the quiz panel's views with the CallbackAdapter from
                // argument, bumps two integer preferences in the "fn_prop" store, then shows the
                // panel.
                QuizActivity quizActivity = (QuizActivity) this.target;
                View panelView = quizActivity.panelView;
                PageViews pageViews = new PageViews(panelView, quizActivity.panelHeader, quizActivity.panelBody, quizActivity.panelConfirm, quizActivity.panelDismiss);
                pageViews.callback = (CallbackAdapter) this.argument;
                QuizActivity panelActivity = pageViews.activity;
                // Each counter is written as its current value, read through AppUtil, plus one.
                Prefs.putInt(panelActivity, "fn_prop", "kn_pp_at", com.facebook.appevents.AppUtil.addTimeCount(panelActivity) + 1, 2);
                Prefs.putInt(panelActivity, "fn_prop", "kn_pp_es", com.facebook.appevents.AppUtil.eraserCount(panelActivity) + 1, 2);
                panelView.setVisibility(View.VISIBLE);
                // Header and subtitle slide down while body, footer and action slide up. Only the
                // action view's animation carries the ActionHandler and CallbackAdapter.
                ConfigProvider.animate(panelActivity, pageViews.headerView, R.anim.panel_slide_down);
                ConfigProvider.animate(panelActivity, pageViews.subtitleView, R.anim.panel_slide_down);
                ConfigProvider.animate(panelActivity, pageViews.bodyView, R.anim.panel_slide_up);
                ConfigProvider.animate(panelActivity, pageViews.footerView, R.anim.panel_slide_up);
                ConfigProvider.animateWithCallbacks(panelActivity, pageViews.actionView, R.anim.panel_slide_up, new ActionHandler(pageViews, 13), new CallbackAdapter(pageViews, 10));
                return;
            case 14:
                // Hands this task to app.tasks.TaskRunnable kind 25 on the quiz activity's UI thread.
                Runnable quizRunnable = new app.tasks.TaskRunnable(this, 25);
                ((QuizActivity) this.target).runOnUiThread(quizRunnable);
                return;
            case 15:
                // Hands this task to app.tasks.TaskRunnable kind 26 on the read-result activity's UI thread.
                Runnable readResultRunnable = new app.tasks.TaskRunnable(this, 26);
                ((ReadResultActivity) this.target).runOnUiThread(readResultRunnable);
                return;
            case 16:
                // target's a() is called in finally, so it runs after argument's run() whether
                // that returns or throws.
                w_2 transactionRunner = (w_2) this.target;
                try {
                    ((Runnable) this.argument).run();
                    return;
                } finally {
                    transactionRunner.a();
                }
            case 17:
                ResumableContinuation continuation = (ResumableContinuation) this.argument;
                try {
                    // get() blocks this thread until the future completes, and its value resumes
                    // the continuation.
                    Object futureValue = ((ListenableFuture) this.target).get();
                    Result.Companion companion = Result.Companion;
                    continuation.resumeWith(futureValue);
                    return;
                } catch (Throwable getError) {
                    // An ExecutionException carries the task's own error as its cause, so the
                    // cause is unwrapped when present. A CancellationException cancels the
                    // continuation; any other failure resumes it with a failure Result.
                    Throwable cause = getError.getCause();
                    if (cause == null) {
                        cause = getError;
                    }
                    if (getError instanceof CancellationException) {
                        continuation.cancel(cause);
                        return;
                    } else {
                        Result.Companion failureCompanion = Result.Companion;
                        continuation.resumeWith(ResultKt.createFailure(cause));
                        return;
                    }
                }
            case 18:
                EditText editText = (EditText) this.argument;
                // Opcodes 18, 20 and 21 each detach the text watcher of a different end-icon
                // delegate type from its field. The delegate is cast from EndIconState, so the
                // state must hold the matching type.
                IconTextWatcher iconTextWatcher = ((EditTextIconDelegate) ((EndIconState) this.target).delegate).textWatcher;
                editText.removeTextChangedListener(iconTextWatcher);
                return;
            case 19:
                DelegateTextWatcher popupWatcher = (DelegateTextWatcher) this.target;
                // onPopupShowingChanged runs before popupShowing is overwritten, so during that
                // call the field still holds the previous state.
                boolean isPopupShowing = ((AutoCompleteTextView) this.argument).isPopupShowing();
                ((DropdownIconDelegate) popupWatcher.delegate).onPopupShowingChanged(isPopupShowing);
                ((DropdownIconDelegate) popupWatcher.delegate).popupShowing = isPopupShowing;
                return;
            case 20:
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.argument;
                DelegateTextWatcher dropdownWatcher = ((DropdownIconDelegate) ((EndIconState) this.target).delegate).textWatcher;
                autoCompleteTextView.removeTextChangedListener(dropdownWatcher);
                return;
            case 21:
                EditText inputEditText = (EditText) this.argument;
                DelegateTextWatcher inputWatcher = ((InputIconDelegate) ((EndIconState) this.target).delegate).textWatcher;
                inputEditText.removeTextChangedListener(inputWatcher);
                return;
            // Forwards the Activity in argument to the binder's listener.
            case 22:
                ((ActivityBinder) this.target).listener.onActivity((Activity) this.argument);
                return;
            case 23:
                // Billing timeout: the timedOut response is logged through the connection, then
                // the listener in target gets timedOut together with an empty product list.
                // getClass() throws NullPointerException first if the connection is null.
                BillingConnection billingClient = (BillingConnection) this.argument;
                billingClient.getClass();
                BillingResponse timeoutResult = BillingResponses.timedOut;
                billingClient.logFailure(24, 9, timeoutResult);
                zzco emptyProducts = zzco.zzl();
                ((ResultListener) this.target).onResult(timeoutResult, emptyProducts);
                return;
            case 24:
                // Only a future that is neither done nor cancelled is cancelled, with interruption
                // allowed, and then the optional Runnable in target runs. A finished future makes
                // this branch a no-op.
                Future future = (Future) this.argument;
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable onTimeout = (Runnable) this.target;
                    if (onTimeout != null) {
                        onTimeout.run();
                        return;
                    }
                    return;
                }
                return;
            case 25:
                // Same timeout path for a list request. The listener in target receives an empty
                // ArrayList, never null.
                BillingConnection productClient = (BillingConnection) this.argument;
                productClient.getClass();
                productClient.logFailure(24, 7, BillingResponses.timedOut);
                ((ListResultListener) this.target).onResult(new ArrayList());
                return;
            case 26:
                BillingResponse billingResult = (BillingResponse) this.target;
                BillingConnection updateClient = (BillingConnection) this.argument;
                // Forwards the billing result in target with a null purchase list. When no
                // listener is set, only a log line is written.
                if (updateClient.purchasesListener != null) {
                    updateClient.purchasesListener.onResult(billingResult, null);
                    return;
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 27:
                BillingConnection consumeClient = (BillingConnection) this.argument;
                consumeClient.getClass();
                BillingResponse consumeResult = BillingResponses.timedOut;
                consumeClient.logFailure(24, 3, consumeResult);
                ((com.facebook.internal.g_2) this.target).k(consumeResult);
                return;
            case 28:
                Activity activity = (Activity) this.argument;
                // The toast text is the purchase_failed string followed directly by the response
                // message, with no separator.
                Toast.makeText(activity, activity.getResources().getString(R.string.purchase_failed) + ((BillingResponse) this.target).message, Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any opcode not handled above lands here. When the service is connected, its
                // version JSON is parsed, and break resolve jumps past the fallback. A failed call
                // or parse is reported and logged. That failure and a disconnected service both
                // end with VersionInfo(false, "", 2).
                IgniteServiceConnection igniteServiceConnection = (IgniteServiceConnection) this.target;
                VersionInfo versionInfo;
                resolve:
                {
                    if (igniteServiceConnection.isConnected()) {
                        try {
                            String version = igniteServiceConnection.service.version();
                            versionInfo = com.facebook.applinks.QuizSettings.parseVersion(new JSONObject(version));
                            break resolve;
                        } catch (Exception resolveError) {
                            ErrorReporter.report(ErrorType.ONE_DT_GENERAL_ERROR, resolveError);
                            IgniteManager.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", "IgniteAuthenticationComponent", resolveError.toString());
                        }
                    }
                    versionInfo = new VersionInfo(false, "", 2);
                }
                // The result is stored before the completion task is posted to the main handler,
                // so it is already set when the posted task runs.
                igniteServiceConnection.versionInfo = versionInfo;
                MainThread.handler.post((CompletionTask) this.argument);
                return;
        }
    }

    /**
     * Parameter order differs from the general constructor: args comes first and the opcode last.
     */
    public TaskRunnable(Object args, boolean flag, Object body, int index) {
        this.opcode = index;
        this.argument = args;
        this.target = body;
    }

    /**
     * Builds the opcode-6 settle task for this behavior and view, which opcode 6 reposts to itself
     * each frame.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
        this.opcode = 6;
        this.target = behavior;
        this.argument = view;
    }

    /**
     * Builds the opcode-10 task: the view becomes argument and the animator becomes target.
     */
    public TaskRunnable(View view, WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds, ValueAnimator animator) {
        this.opcode = 10;
        this.argument = view;
        this.target = animator;
    }
}
