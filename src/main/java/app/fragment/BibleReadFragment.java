/*
 * Runs the Bible reading screen: a ViewPager2 of chapter pages with swiping turned off, moved only
 * by the previous/next buttons, plus book selection, search, reading preferences and a small audio
 * player panel. The current book, chapter, verse and colors live in readPosition, which is loaded
 * from ReadStateStore, changed by navigation and saved back before anything rereads it. The panel
 * mirrors the shared AudioPlayer through its static isOpen and getState, and binds to
 * AudioPlayerNotificationService while playback is open. onCreate must load the position and audio
 * objects before onViewCreated finds the views and applies the theme. onPause adds the visible
 * time to a daily read total and sends a reading event.
 */
package app.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.AppGate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.impl.Z0_2;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;
import com.code.bibleproject.activity.BookSelectActivity;
import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.audio.AudioPlayer;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.adapter.BibleContentFragmentAdapter;
import com.code.bibleproject.bible.fragment.BibleContentFragment;
import com.code.bibleproject.bible.handler.PageHandler;
import com.code.bibleproject.bible.view.AudioSheet;
import com.code.bibleproject.bible.view.BibleChatGuideDialog;
import com.code.bibleproject.bible.view.ReadPreferencesSheet;
import com.code.bibleproject.customView.CircleProgress;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.code.bibleproject.service.AudioPlayerNotificationService;
import com.facebook.appevents.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

import readstate.ReadStateStore;
import readstate.ReadPosition;
import readstate.AudioSourceInfo;
import stats.ReadStatsTracker;
import counter.ReadCounter;
import adshow.AdShowHelper;
import logging.AppLog;
import analytics.AnalyticsLogger;
import app.audio.AudioBinder;
import app.callback.BiblePagerAdapter;
import prefs.Prefs;
import app.widget2.WidgetHelper;
import listener.AnimEndListener;

public class BibleReadFragment extends Fragment implements View.OnClickListener {

    /**
     * Replaced by a new adapter on every loadContent call and once in onViewCreated; refreshData
     * keeps the existing one.
     */
    public BiblePagerAdapter pagerAdapter;
    public ViewPager2 pager;
    public TextView tvBookName;
    /**
     * Resolved from readPosition.book through ModelBible; onCreate also writes it to the store
     * under "BOOKNAME".
     */
    public String bookName;
    public TextView tvChapterNumber;
    public BibleContentFragment contentFragment;
    /**
     * A new sheet is built on each preferences tap; onPause dismisses whichever one was built
     * last.
     */
    public ReadPreferencesSheet prefSheet;
    /**
     * Created in onCreate with this fragment.
     */
    public PageHandler pageHandler;
    //媒体播放相关变量
    public AudioPlayer audioPlayer;
    /**
     * Read from prefStore in onCreate and again in playCurrentChapterAudio; its sourceId is what
     * setDataSource receives.
     */
    public AudioSourceInfo audioSource;
    /**
     * Can be null after releaseAudio or after a -1 result on the paused-state path of
     * playCurrentChapterAudio. A new one is built on each audio-entry tap, and again in
     * onViewCreated when the player is already open.
     */
    public AudioSheet audioSheet;
    /**
     * Gets the theme color in applyTheme and, below API 23, padding under the status bar.
     */
    public View bottomBarHost;
    /**
     * Loaded in onCreate with a linear interpolator and started on the loading spinner while the
     * player reports state 1002.
     */
    public Animation spinAnimation;
    /**
     * A non-null value means a binder is held; bindAudioService binds only while it is null, and
     * releaseAudio clears it before unbinding.
     */
    public AudioBinder audioServiceBinder;
    /**
     * Static, so it is shared by every instance; onResume plays the intro animation once and then
     * resets it to false.
     */
    public static boolean showIntroAnimation;
    public View audioPanel;
    public View btnAudioSheet;
    public View btnPlayPause;
    public ImageView ivPlayPause;
    public View btnAudioClose;
    public ImageView ivAudioStop;
    public CircleProgress progressCircle;
    public View layoutLoading;
    public View ivLoadingSpinner;
    public View layoutIdle;
    public View btnRetry;
    public View spareView;
    /**
     * Cancelled and nulled by both releaseAudio and onDestroy, so a second cancel is skipped.
     */
    public Timer timer;
    public View statusBarBg;
    public int spareCounter;
    public TimerTask timerTask;
    public TimerTask progressTimerTask;
    public View audioBar;
    public View btnAudioEntry;
    public ImageView ivPrevChapter;
    public ImageView ivNextChapter;
    /**
     * book runs from 1 to totalBooks and chapter is 1-based; the pager index is always chapter - 1
     * when set from it.
     */
    public ReadPosition readPosition;
    /**
     * Created in onCreate and recreated by loadContent; playCurrentChapterAudio and updatePlayIcon
     * reread the saved position from the store rather than trusting the field.
     */
    public ReadStateStore prefStore;
    public View toolbarBg;
    public ImageView ivBookSelect;
    public ImageView ivPreferences;
    public ImageView ivSearch;
    public View btnChat;
    public ReadStatsTracker statsTracker;
    /**
     * Upper bound for readPosition.book; goNextChapter stops with a toast when book equals it.
     */
    public int totalBooks;
    /**
     * Number of chapters in the current book; goNextChapter and refreshData use chapterCount - 1
     * as the last pager index.
     */
    public int chapterCount;
    /**
     * Epoch milliseconds; onPause takes the difference from lastResumeTime and then resets both to
     * 0.
     */
    public Long lastPauseTime = 0L;
    public Long lastResumeTime = 0L;
    /**
     * Set only at the end of onViewCreated, after every view field has been found.
     */
    public boolean viewCreated = false;
    /**
     * Counts chapter switches for checkShowSwitchAd, which considers an ad only on even counts.
     */
    public int switchCount = 0;

    /**
     * Final, so bindService and unbindService get the same connection object, which Android needs
     * to match the unbind to the bind.
     */
    public final AudioServiceConnection audioConnection = new AudioServiceConnection(this);

    // True from bindService until unbindService, including while the binder is still pending.
    private boolean audioBindRequested = false;

    // The page-change callback that loadContent last registered on the pager.
    private PageChangeListener contentPageCallback;

    // player states: 1004 playing, 1005 paused, 1002 loading, 1003 error
    public final void refreshPlayerUi() {
        // The panel replaces the entry button only while the player is open. Each known state then
        // picks which of the idle, loading and retry layouts is visible. updatePlayIcon(true)
        // shows the play drawable and false shows the pause drawable, so only state 1004 shows
        // pause. A state not listed here leaves the panel as it was.
        if (AudioPlayer.isOpen()) {
            audioPanel.setVisibility(View.VISIBLE);
            btnAudioEntry.setVisibility(View.GONE);

            if (AudioPlayer.getState() == 1005) {

                hideLoadingSpinner();

                btnRetry.setVisibility(View.GONE);
                layoutIdle.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);
                updatePlayIcon(true);

            } else if (AudioPlayer.getState() == 1004) {
                hideLoadingSpinner();

                btnRetry.setVisibility(View.GONE);
                layoutIdle.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);
                updatePlayIcon(false);

            } else if (AudioPlayer.getState() == 1002) {

                // The spinner is started only when its view was found; the three lines after this
                // block set the loading layouts either way.
                if (ivLoadingSpinner != null) {
                    layoutIdle.setVisibility(View.GONE);
                    layoutLoading.setVisibility(View.VISIBLE);
                    ivLoadingSpinner.startAnimation(spinAnimation);
                }

                btnRetry.setVisibility(View.GONE);
                layoutIdle.setVisibility(View.GONE);
                layoutLoading.setVisibility(View.VISIBLE);
                updatePlayIcon(true);

            } else if (AudioPlayer.getState() == 1007) {

                // State 1007 gets the same layout as 1005: idle shown, no retry, play icon.
                hideLoadingSpinner();
                btnRetry.setVisibility(View.GONE);
                layoutIdle.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);
                updatePlayIcon(true);

            } else if (AudioPlayer.getState() == 1003) {

                hideLoadingSpinner();

                // Only state 1003 makes the retry button visible, and it hides both the idle and
                // loading layouts.
                btnRetry.setVisibility(View.VISIBLE);
                layoutIdle.setVisibility(View.GONE);
                layoutLoading.setVisibility(View.GONE);
                updatePlayIcon(true);
            }
        } else {
            // With the player closed, only the entry button is offered.
            audioPanel.setVisibility(View.GONE);
            btnAudioEntry.setVisibility(View.VISIBLE);
        }
    }

    //插屏广告播放 策略
    public final void checkShowSwitchAd() {
        try {
            // The count goes up before the activity check, so calls made while the activity is not
            // alive still shift the even/odd rhythm.
            this.switchCount++;
            FragmentActivity activity = getActivity();
            if (AppGate.isAlive(activity)) {
                // Example: the first successful switch gives count 1 and no ad; the second gives
                // 2, and an ad is shown only if ReadCounter's elapsed seconds exceed the remote
                // delay.
                if (this.switchCount % 2 == 0) {
                    if (ReadCounter.elapsedSeconds(MainApplication.instance) > PrefRemoteConfig.getIAD_Delay_Seconds_Bible_Switch(MainApplication.instance).intValue()) {
                        AdShowHelper.show(activity, "I_B_S", null, null);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed ad never undoes the chapter change that
            // onClick has already made.
            AppLog.log(MainApplication.instance, "Error in checkShowSwitchIAD:" + e.getMessage());
        }
    }


    //切换书籍章节
    public final boolean goNextChapter() {
        // Stays within the book while the pager is before its last index. Example: with 50
        // chapters, index 48 moves to 49, but at index 49 the method goes to the next book or
        // shows the last-chapter toast.
        if (pager.getCurrentItem() < chapterCount - 1) {
            //更新当前视图

            readPosition.chapter += 1;
            // Saving the position before moving the pager matters because playCurrentChapterAudio
            // rereads it from prefStore.
            readPosition.verse = 1;
            prefStore.saveReadPosition(readPosition);
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            playCurrentChapterAudio();
            return true;
        } else if (readPosition.book == totalBooks) {
            Toast.makeText(getContext(), this.requireContext().getString(R.string.last_chapter), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Crossing to the next book starts at chapter 1. loadContent reloads everything from
            // the store, so the save must come first.
            readPosition.book += 1;
            readPosition.chapter = 1;
            readPosition.verse = 1;
            prefStore.saveReadPosition(readPosition);
            loadContent("");
            return true;
        }
    }

    //释放音频资源
    public final void releaseAudio() {
        // Tears down the sheet's timers and download, the panel and the player. The null checks
        // let it run twice, as onDestroy does after the close button.
        AudioSheet audioSheet2 = this.audioSheet;
        if (audioSheet2 != null) {
            audioSheet2.stopTimerTask();
            this.audioSheet.cancelTimerTask();
            this.audioSheet.stopDownloadTask();
            this.audioSheet.cancel();
            this.audioSheet = null;
        }
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer = null;
        }
        View view = this.audioPanel;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.btnAudioEntry;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        // clearAll runs on the player shared through AudioPlayer.getInstance, not on a
        // per-fragment copy.
        AudioPlayer audioPlayer2 = this.audioPlayer;
        if (audioPlayer2 != null) {
            audioPlayer2.clearAll();
        }
        // Both the unbind and the stop are wrapped so a failure here cannot crash the close or
        // destroy path.
        try {
            // Unbinding and stopping happen only while a binder is held or a bind is pending. The
            // fields are cleared first, so they stay cleared even if the calls below throw.
            if (this.audioServiceBinder != null || this.audioBindRequested) {
                this.audioServiceBinder = null;
                this.audioBindRequested = false;
                Context context = requireContext();
                ServiceConnection connection = this.audioConnection;
                context.unbindService(connection);
                requireContext().stopService(new Intent(requireContext(), AudioPlayerNotificationService.class));
            }
        } catch (Exception ignored) {
        }
    }

    //向前切换章节
    public final boolean goPrevChapter() {
        // Within a book the pager moves first and the chapter is decremented afterwards; the
        // position is still saved before playCurrentChapterAudio reads it.
        if (pager.getCurrentItem() > 0) {
            ViewPager2 viewPager2 = pager;
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
            readPosition.chapter -= 1;
            readPosition.verse = 1;
            prefStore.saveReadPosition(readPosition);
            playCurrentChapterAudio();
            return true;
        } else if (readPosition.book == 1) {
            Toast.makeText(getContext(), this.requireContext().getString(R.string.first_chapter), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The previous book's chapter count is read before book is decremented, so the reader
            // lands on that book's last chapter. Example: leaving book 2, chapter 1 when book 1
            // has 50 chapters gives book 1, chapter 50, verse 1.
            int previousChapterCount = ModelBible.getChapterCount(readPosition.book - 1);
            readPosition.book -= 1;
            readPosition.chapter = previousChapterCount;
            readPosition.verse = 1;
            prefStore.saveReadPosition(readPosition);
            loadContent("");
            return true;
        }
    }

    //刷新书籍内容
    public final void loadContent(String values) {
        // Rebuilds the screen from the stored position: new store and stats tracker, theme,
        // labels, a fresh adapter and page callback, then audio for the new chapter.
        prefStore = new ReadStateStore(getContext());
        readPosition = prefStore.getReadPosition();
        statsTracker = new ReadStatsTracker(getContext());
        applyTheme(readPosition.backgroundColor);
        bookName = ModelBible.getBookName(readPosition.book);
        chapterCount = ModelBible.getChapterCount(readPosition.book);
        totalBooks = ModelBible.getTotalBookCount();
        //累加阅读数据
        statsTracker.addRecord(readPosition.version);
        // Each full reload adds and updates a stats record for the current version, just as
        // onCreate and refreshData do.
        statsTracker.updateRecord(readPosition.version);
        tvBookName.setText(bookName);
        tvChapterNumber.setText(String.valueOf(readPosition.chapter));
        // A new adapter drops every page fragment of the old book, so pages are rebuilt for the
        // new one.
        pagerAdapter = new BiblePagerAdapter(this, getChildFragmentManager(), getLifecycle(), 5);
        pager.setAdapter(pagerAdapter);
        // With user input off, pages change only through setCurrentItem calls made by the
        // navigation methods.
        pager.setUserInputEnabled(false);
        tvBookName.setText(bookName);
        tvChapterNumber.setText(String.valueOf(readPosition.chapter));
        // No smooth scroll on reload; chapter 1 maps to index 0.
        pager.setCurrentItem(readPosition.chapter - 1, false);
        // The callback from the previous loadContent call is removed before a new one is added, so
        // repeated reloads do not stack these listeners.
        if (contentPageCallback != null) {
            pager.unregisterOnPageChangeCallback(contentPageCallback);
        }
        contentPageCallback = new PageChangeListener(this, 1);
        pager.registerOnPageChangeCallback(contentPageCallback);
        System.gc();
        // If the player is open, audio follows the newly loaded chapter; otherwise only the idle
        // layout is shown.
        playCurrentChapterAudio();
        // values tags where the reader came from. Null, empty and unmatched tags log nothing; each
        // known tag logs one event.
        if (!"".equals(values) && values != null) {
            if (values.equals("Value_Enter_From_Plan")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_PL", null);
            } else if (values.equals("Value_Enter_From_Toggle")) {
                Bundle bundle = new Bundle();
                // "nps" is 1 when the remote flag getForceFixedReadNotificationEnterSplash is on
                // and 0 otherwise.
                bundle.putInt("nps", PrefRemoteConfig.getForceFixedReadNotificationEnterSplash(getContext()) ? 1 : 0);
                AnalyticsLogger.logEvent(getContext(), "ET_RD_T_N", bundle);
            } else if (values.equals("Value_Enter_From_Me_BookMark")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_M_B", null);
            } else if (values.equals("Value_Enter_From_Me_HighLight")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_M_H", null);
            } else if (values.equals("Value_Enter_From_Me_Note")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_M_N", null);
            } else if (values.equals("Value_Enter_From_Me_Progress")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_M_P", null);
            } else if (values.equals("Value_Enter_From_Morning_Night_Prayer")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_PR", null);
            } else if (values.equals("Value_Enter_From_DAILY_DEVOTION")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_DL_DV", null);
            } else if (values.equals("Value_Enter_From_Classification_Story")) {
                AnalyticsLogger.logEvent(getContext(), "ET_RD_F_CS", null);
            }
        }
    }

    //app 背景模式选择
    public final void applyTheme(int i) {
        // One of four palettes is chosen by exact match on the stored background color int. Any
        // other value leaves the text, toolbar and icons unchanged and only recolors the two
        // backgrounds at the end.
        if (i != -15132391) {
            if (i != -4266536) {
                if (i != -1120050) {
                    // Within each palette, the play/pause icon shows pause only when the player is
                    // open and reports state 1004.
                    if (i == -1) {
                        tvBookName.setTextColor(-13946037);
                        tvChapterNumber.setTextColor(-13946037);
                        toolbarBg.setBackgroundColor(getResources().getColor(R.color.bookmark_sheet_bg_day));
                        Z0_2.C(this, R.drawable.ic_book_selection_close_day, ivBookSelect);
                        Z0_2.C(this, R.drawable.ic_book_search_day, ivSearch);
                        Z0_2.C(this, R.drawable.ic_bible_book_preferences_day, ivPreferences);
                        audioPanel.setBackgroundResource(R.drawable.bg_audio_list_day);
                        Z0_2.C(this, R.drawable.ic_bible_book_audio_day, (ImageView) btnAudioEntry);
                        Z0_2.C(this, R.drawable.ic_book_selection_night_day, ivPrevChapter);
                        Z0_2.C(this, R.drawable.ic_book_selection_night_day_reverse, ivNextChapter);
                        ivAudioStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_bible_audio_add_day));
                        if (AudioPlayer.isOpen()) {
                            if (AudioPlayer.getState() == 1004) {
                                Z0_2.C(this, R.drawable.ic_bible_book_pause_day, ivPlayPause);
                            } else {
                                Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
                            }
                        } else {
                            Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
                        }
                    }
                } else {
                    tvBookName.setTextColor(-11585258);
                    tvChapterNumber.setTextColor(-11585258);
                    toolbarBg.setBackgroundColor(getResources().getColor(R.color.bookmark_sheet_bg_style1));
                    Z0_2.C(this, R.drawable.ic_book_selection_close_style1, ivBookSelect);
                    Z0_2.C(this, R.drawable.ic_book_search_style1, ivSearch);
                    Z0_2.C(this, R.drawable.ic_bible_book_preferences_style1, ivPreferences);
                    audioPanel.setBackgroundResource(R.drawable.bg_audio_list_style1);
                    Z0_2.C(this, R.drawable.ic_bible_book_audio_style1, (ImageView) btnAudioEntry);
                    Z0_2.C(this, R.drawable.ic_book_selection_night_style1, ivPrevChapter);
                    Z0_2.C(this, R.drawable.ic_book_selection_night_style1_reverse, ivNextChapter);
                    ivAudioStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_bible_audio_add_day));
                    if (AudioPlayer.isOpen()) {
                        if (AudioPlayer.getState() == 1004) {
                            Z0_2.C(this, R.drawable.ic_bible_book_pause_day, ivPlayPause);
                        } else {
                            Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
                        }
                    } else {
                        Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
                    }
                }
            } else {
                tvBookName.setTextColor(-15055049);
                tvChapterNumber.setTextColor(-15055049);
                toolbarBg.setBackgroundColor(getResources().getColor(R.color.bookmark_sheet_bg_night));
                Z0_2.C(this, R.drawable.ic_book_selection_close_night, ivBookSelect);
                Z0_2.C(this, R.drawable.ic_book_search_night, ivSearch);
                Z0_2.C(this, R.drawable.ic_bible_book_preferences_night, ivPreferences);
                audioPanel.setBackgroundResource(R.drawable.bg_audio_list_night);
                Z0_2.C(this, R.drawable.ic_bible_book_audio_night, (ImageView) btnAudioEntry);
                Z0_2.C(this, R.drawable.ic_book_selection_night_night, ivPrevChapter);
                Z0_2.C(this, R.drawable.ic_book_selection_night_night_reverse, ivNextChapter);
                ivAudioStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_bible_audio_add_day));
                if (AudioPlayer.isOpen()) {
                    if (AudioPlayer.getState() == 1004) {
                        Z0_2.C(this, R.drawable.ic_bible_book_pause_day, ivPlayPause);
                    } else {
                        Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
                    }
                } else {
                    Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
                }
            }
        } else {
            tvBookName.setTextColor(-1);
            tvChapterNumber.setTextColor(-1);
            toolbarBg.setBackgroundColor(getResources().getColor(R.color.bookmark_sheet_bg_day_dark));
            Z0_2.C(this, R.drawable.ic_book_selection_close_day_dark, ivBookSelect);
            Z0_2.C(this, R.drawable.ic_book_search_day_dark, ivSearch);
            Z0_2.C(this, R.drawable.ic_bible_book_preferences_day_dark, ivPreferences);
            audioPanel.setBackgroundResource(R.drawable.bg_audio_list_day_dark);
            Z0_2.C(this, R.drawable.ic_bible_book_audio_day_dark, (ImageView) btnAudioEntry);
            Z0_2.C(this, R.drawable.ic_book_selection_night_day_dark, ivPrevChapter);
            Z0_2.C(this, R.drawable.ic_book_selection_night_day_dark_reverse, ivNextChapter);
            ivAudioStop.setImageDrawable(getResources().getDrawable(R.drawable.ic_bible_audio_add_day_dark));
            if (AudioPlayer.isOpen()) {
                if (AudioPlayer.getState() == 1004) {
                    Z0_2.C(this, R.drawable.ic_bible_book_pause_day_dark, ivPlayPause);
                } else {
                    Z0_2.C(this, R.drawable.ic_bible_book_play_day_dark, ivPlayPause);
                }
            } else {
                Z0_2.C(this, R.drawable.ic_bible_book_play_day_dark, ivPlayPause);
            }
        }
        // These two backgrounds take the raw color in every case, matched or not.
        statusBarBg.setBackgroundColor(i);
        this.bottomBarHost.setBackgroundColor(i);
    }

    public final void updatePlayIcon(boolean z) {
        // Reads a fresh position from the store, not the field, so the dark variant follows the
        // latest saved background.
        ReadPosition storedPosition = new ReadStateStore(requireContext()).getReadPosition();
        if (z) {
            Z0_2.C(this, R.drawable.ic_bible_book_play_day, ivPlayPause);
            // The dark drawable is set right after the day one when the stored background equals
            // the value of the first palette in applyTheme.
            if (storedPosition.backgroundColor == -15132391) {
                Z0_2.C(this, R.drawable.ic_bible_book_play_day_dark, ivPlayPause);
            }
        } else {
            Z0_2.C(this, R.drawable.ic_bible_book_pause_day, ivPlayPause);
            if (storedPosition.backgroundColor == -15132391) {
                Z0_2.C(this, R.drawable.ic_bible_book_pause_day_dark, ivPlayPause);
            }
        }
    }

    //启动动画 弹出view
    public final void playIntroAnimation() {
        // Starts three 200 ms animations at once, driven by SlideUpdateListener,
        // TopMarginAnimatorListener and a TranslateAnimation on audioBar. The ranges use view
        // heights at call time, so a view not yet laid out gives a range of zero. Example: a 40 px
        // search icon starts the first animator at 120.
        ValueAnimator animMoveBottom = ValueAnimator.ofFloat(this.ivSearch.getHeight() * 3, 0.0F);
        int startOffset = this.ivSearch.getHeight() * 3;
        animMoveBottom.setDuration(200L);
        animMoveBottom.addUpdateListener(new SlideUpdateListener(this, animMoveBottom, startOffset));
        animMoveBottom.start();
        // The second animator runs upward from 0 to the toolbar height plus the audio bar height.
        int audioBarHeight = audioBar.getHeight();
        ValueAnimator animMoveTop = ValueAnimator.ofFloat(0.0F, toolbarBg.getHeight() + audioBarHeight);
        animMoveTop.setDuration(200L);
        animMoveTop.addUpdateListener(new TopMarginAnimatorListener(1, this, animMoveTop));
        animMoveTop.start();
        // audioBar starts one bar height above its place and slides down; fillAfter keeps it at
        // the end position.
        Animation animSlideToBottom = new TranslateAnimation(0.0F, 0.0F, -audioBar.getHeight(), 0.0F);
        animSlideToBottom.setFillAfter(true);
        animSlideToBottom.setDuration(200L);
        audioBar.startAnimation(animSlideToBottom);
        // The end callback is AnimEndListener with this fragment and mode 2.
        animSlideToBottom.setAnimationListener(new AnimEndListener(this, 2));
    }

    public final void bindAudioService() {
        // The same intent is used to start and to bind, so both target the notification service.
        Intent intent = new Intent(requireContext(), AudioPlayerNotificationService.class);
        try {
            // Android 8.0 (API 26) restricts starting services from the background, so newer
            // versions go through ContextCompat.startForegroundService. A failed start is swallowed and
            // binding is still attempted.
            if (Build.VERSION.SDK_INT < 26) {
                requireContext().startService(intent);
            } else {
                ContextCompat.startForegroundService(requireContext(), intent);
            }
        } catch (Exception ignored) {
        }

        try {
            // Binding happens only without a held binder. Flag 1 is Context.BIND_AUTO_CREATE. The
            // request flag is set only after bindService returns without throwing.
            if (audioServiceBinder == null) {
                requireContext().bindService(intent, audioConnection, 1);
                audioBindRequested = true;
                // The player change listener is attached only when a bind is made here.
                audioPlayer.setOnChangedCallBack(new PlayerEventListener(this, 0));
            }
        } catch (Exception ignored) {
        }
    }

    //音频加载停止动画
    public final void hideLoadingSpinner() {
        // Does nothing if the spinner view was never found; otherwise it swaps back to the idle
        // layout and stops the spin.
        if (ivLoadingSpinner != null) {
            layoutLoading.setVisibility(View.GONE);
            layoutIdle.setVisibility(View.VISIBLE);
            ivLoadingSpinner.clearAnimation();
        }
    }

    //播放书籍对应的音频
    public final void playCurrentChapterAudio() {
        // Acts only while the player is open. Position and source are reread from the store
        // because the navigation methods save there before calling this.
        if (AudioPlayer.isOpen()) {
            readPosition = prefStore.getReadPosition();
            audioSource = prefStore.getAudioSource();
            // The sheet is dereferenced here without a null check, so the player being open is
            // expected to go together with a live audioSheet.
            audioSheet.palyLoadAnim();
            refreshPlayerUi();
            audioSheet.checkDownloadStatus();
            layoutLoading.setVisibility(View.VISIBLE);
            // A new completion listener is set on every call.
            audioPlayer.setOnCompleteListener(new PlayCompleteListener());
            audioSheet.stopTimerTask();
            // States 1004, 1003, 1002 and 1001 use the else branch with ReplayDownloadCallback,
            // state 1005 uses the branch below, and any other state sets up no audio.
            if (AudioPlayer.getState() != 1004 && AudioPlayer.getState() != 1003 && AudioPlayer.getState() != 1002 && AudioPlayer.getState() != 1001) {
                if (AudioPlayer.getState() == 1005) {
                    // setDataSource returns 1 to start playAsync, 0 to refresh the UI and have the
                    // sheet check playback, and -1 to close audio.
                    int replayDataSource2 = audioPlayer.setDataSource(audioSource.sourceId, readPosition.book, readPosition.chapter, new PlayDownloadCallback(this));
                    if (replayDataSource2 == 1) {
                        audioPlayer.playAsync(new PlayerEventListener(this, 2), readPosition.book, readPosition.chapter, audioSource.sourceId);
                    } else if (replayDataSource2 == 0) {
                        refreshPlayerUi();
                        audioSheet.checkPlayingStatus();
                    } else if (replayDataSource2 == -1) {
                        // On -1 here the sheet is fully cancelled and dropped, as in releaseAudio,
                        // but the service stays bound.
                        audioSheet.stopTimerTask();
                        audioSheet.cancelTimerTask();
                        audioSheet.stopDownloadTask();
                        audioSheet.cancel();
                        audioSheet = null;
                        audioPlayer.clearAll();
                        audioPanel.setVisibility(View.GONE);
                        btnAudioEntry.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Same result codes as above, but this branch uses ReplayDownloadCallback and
                // listener mode 1.
                int replayDataSource = audioPlayer.setDataSource(audioSource.sourceId, readPosition.book, readPosition.chapter, new ReplayDownloadCallback(this));
                if (replayDataSource == 1) {
                    audioPlayer.playAsync(new PlayerEventListener(this, 1), readPosition.book, readPosition.chapter, audioSource.sourceId);
                } else if (replayDataSource == 0) {
                    refreshPlayerUi();
                    audioSheet.checkPlayingStatus();
                } else if (replayDataSource == -1) {
                    // On -1 in this branch the sheet is only dismissed and kept, unlike the
                    // paused-state branch.
                    audioSheet.dismiss();
                    audioPlayer.clearAll();
                    audioPanel.setVisibility(View.GONE);
                    btnAudioEntry.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With the player closed, the idle layout replaces any loading layout left showing.
            layoutIdle.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 1000 comes from book selection and 2000 from search; -1 is Activity.RESULT_OK,
        // so a cancelled picker leaves the page as it is.
        if ((i == 1000 || i == 2000) && i2 == -1) {
            loadContent("");
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // An ad check follows a chapter button only when the navigation method reports a real
        // change.
        if (id == R.id.btn_prev_chapter) {
            if (goPrevChapter()) {
                checkShowSwitchAd();
            }
        } else if (id == R.id.btn_next_chapter) {
            if (goNextChapter()) {
                checkShowSwitchAd();
            }
        } else if (id == R.id.btn_book_selection) {
            // The result comes back through onActivityResult with code 1000.
            startActivityForResult(new Intent(getActivity(), BookSelectActivity.class), 1000);
            requireActivity().overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        } else if (id != R.id.btn_preferences) {
            if (id == R.id.btn_search) {
                startActivityForResult(new Intent(getActivity(), BibleSearchActivity.class), 2000);
                AnalyticsLogger.logEvent(getContext(), "ET_BI_SC", null);
            } else if (id == R.id.btn_audio_play_simple) {
                // Each tap builds a new sheet, shows it, refreshes the panel and then binds the
                // service.
                audioSheet = new AudioSheet(this, false);
                audioSheet.show();
                refreshPlayerUi();
                bindAudioService();
            } else if (id == R.id.btn_audio_retry) {
                playCurrentChapterAudio();
            } else if (id == R.id.btn_play_pause) {
                // The icon is switched before the player call: pause from 1004, continue from
                // 1005, and a full restart from 1003. Other states ignore the tap.
                if (AudioPlayer.isOpen()) {
                    if (AudioPlayer.getState() == 1004) {
                        updatePlayIcon(true);
                        audioPlayer.pause();
                    } else if (AudioPlayer.getState() == 1005) {
                        updatePlayIcon(false);
                        audioPlayer.continuePlay();
                    } else if (AudioPlayer.getState() == 1003) {
                        playCurrentChapterAudio();
                    }
                }
            } else if (id == R.id.btn_audio_list) {
                AudioSheet audioSheet2 = this.audioSheet;
                if (audioSheet2 != null) {
                    audioSheet2.show();
                }
            } else if (id == R.id.btn_audio_panel_close) {
                releaseAudio();
            } else if (id == R.id.btn_chat_first) {
                // The preference key defaults to TRUE, so the guide dialog shows until the stored
                // value says otherwise.
                if (Prefs.get(getContext(), "FILE_NAME_BIBLE_CHAT_RED_DOT", "K_CI_FC", Boolean.TRUE)) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    int currentItem = pager.getCurrentItem();
                    // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item
                    // id, so this finds the fragment for the current page, or null if none exists.
                    BibleContentFragment bibleContentFragment = (BibleContentFragment) childFragmentManager.findFragmentByTag("f" + ((long) currentItem));
                    BibleChatGuideDialog bibleChatGuideDialog = new BibleChatGuideDialog(requireContext(), bibleContentFragment);
                    bibleChatGuideDialog.show();
                    AnalyticsLogger.logEvent(MainApplication.instance, "ET_BG_P", null);
                    return;
                }
                // Otherwise the tap goes to ChatActivity.guideMsgCount with the guide-icon entry
                // tag.
                ChatActivity.guideMsgCount(getContext(), "Value_Enter_From_Bible_Guide_Icon");
            }
        } else {
            // Each tap builds a fresh preferences sheet.
            prefSheet = new ReadPreferencesSheet(this);
            prefSheet.show();
        }
    }


    //书籍页面初始化
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefStore = new ReadStateStore(requireContext());  //加载阅读书籍,章节,记录
        readPosition = prefStore.getReadPosition();
        statsTracker = new ReadStatsTracker(getContext());
        // Everything is loaded here, before any view exists, so onViewCreated can use
        // readPosition, bookName and chapterCount.
        chapterCount = ModelBible.getChapterCount(readPosition.book);
        totalBooks = ModelBible.getTotalBookCount();
        statsTracker.addRecord(readPosition.version);
        statsTracker.updateRecord(readPosition.version);
        bookName = ModelBible.getBookName(readPosition.book);
        //record book name
        ReadStateStore readStateStore = prefStore;
        // The editor is taken from the store's own preferences, and apply writes the book name
        // without waiting for disk.
        readStateStore.editor = readStateStore.preferences.edit();
        readStateStore.editor.putString("BOOKNAME", bookName);
        readStateStore.editor.apply();
        // The shared player instance is the same one the static isOpen and getState calls report
        // on.
        audioPlayer = AudioPlayer.getInstance();
        audioSource = prefStore.getAudioSource();
        spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_spining);
        LinearInterpolator interpolator = new LinearInterpolator();
        spinAnimation.setInterpolator(interpolator);
        // Built with false here; onViewCreated replaces it with a sheet built with true when the
        // player is already open.
        audioSheet = new AudioSheet(this, false);
        pageHandler = new PageHandler(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; all view lookups happen in onViewCreated.
        return layoutInflater.inflate(R.layout.fragment_bible_read, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        // The sheet is cancelled and the timer stopped before releaseAudio, which repeats those
        // steps under null checks and also unbinds and stops the service.
        AudioSheet audioSheet2 = this.audioSheet;
        if (audioSheet2 != null) {
            audioSheet2.cancel();
        }
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer = null;
        }
        releaseAudio();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The visible time is pause minus resume, both in epoch milliseconds.
        lastPauseTime = System.currentTimeMillis();
        Context context = getContext();

        // Example: resumed at 1,000,000 and paused at 1,300,000 gives 300,000.
        long durationMs = lastPauseTime - lastResumeTime;

        // Only durations that AppLog.isValidDuration accepts are added to the daily totals, which
        // are keyed by AppLog.dayKey().
        if (AppLog.isValidDuration(durationMs)) {
            long openSeconds = Prefs.get(context, "r_o_s_t_f", AppLog.dayKey(), 0L);
            long readSeconds = Prefs.get(context, "r_r_s_t_f", AppLog.dayKey(), 0L);
            // 86,400,000 is one day in milliseconds; once the two totals reach it, nothing more is
            // added.
            if (openSeconds + readSeconds < 86400000L) {
                // If this session would cross the cap, the read total is set to the cap minus the
                // open total. Example: open 0, read 86,000,000 and a session of 500,000 sum to
                // 86,500,000, so 86,400,000 is stored.
                if (openSeconds + durationMs + readSeconds > 86400000L) {
                    Prefs.put(context, "r_r_s_t_f", AppLog.dayKey(), 86400000L - openSeconds, 0L);
                } else {
                    // Normal case: a stored read total of 1,000,000 plus a 300,000 session is
                    // saved as 1,300,000.
                    Prefs.put(context, "r_r_s_t_f", AppLog.dayKey(), readSeconds + durationMs, 0L);
                }
            }
        }

        // The analytics event is sent only when the pause comes after the resume. It carries the
        // visible time together with the font, line spacing, text size and background color.
        if (this.lastPauseTime > this.lastResumeTime) {
            Bundle bundle = new Bundle();
            bundle.putLong("RUT", this.lastPauseTime - this.lastResumeTime);
            bundle.putInt("RF", this.readPosition.font);
            bundle.putFloat("RLS", this.readPosition.lineSpacing);
            bundle.putFloat("RTS", this.readPosition.textSize);
            bundle.putFloat("RBC", this.readPosition.backgroundColor);
            AnalyticsLogger.logEvent(getContext(), "LV_RD", bundle);
        }

        // Open sheets are dismissed, not cancelled, so they can be shown again later.
        AudioSheet audioSheet = this.audioSheet;
        if (audioSheet != null) {
            audioSheet.dismiss();
        }
        ReadPreferencesSheet preferencesSheet = this.prefSheet;
        if (preferencesSheet != null) {
            preferencesSheet.dismiss();
        }
        // Both times are zeroed so the next pause measures only from the next resume.
        this.lastResumeTime = 0L;
        this.lastPauseTime = 0L;

        // The prayer/read widget is refreshed on every pause.
        WidgetHelper.refreshPrayerReadWidget(requireContext());
    }



    @Override
    public final void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();

        // Player state may have changed while the screen was away, so the panel is resynced first.
        refreshPlayerUi();

        // Checked after the panel refresh, so the animation plays over the current layout.
        if (BibleReadFragment.showIntroAnimation) {
            playIntroAnimation();
            BibleReadFragment.showIntroAnimation = false;
        }

        // The host is cast to MainActivity, so this fragment needs that activity as its host, or
        // the cast throws.
        if (!((MainActivity) getActivity()).isPanelShown) {
            ((MainActivity) getActivity()).showBottomPanel();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each view field is found first; applyTheme further down dereferences most of them.
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.view_pager);
        this.pager = viewPager2;
        this.tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
        this.tvChapterNumber = (TextView) view.findViewById(R.id.tv_chapter_number);
        this.bottomBarHost = view.findViewById(R.id.audio_panel_host);
        this.audioBar = view.findViewById(R.id.audioBar);
        this.statusBarBg = view.findViewById(R.id.statusbar_bg);
        // The status bar color is set on every view creation.
        AppUtil.setStatusBarColor(getActivity(), requireActivity().getResources().getColor(R.color.statusBarColorBible), true);
        // Below API 23 the bottom host is padded under the status bar.
        if (Build.VERSION.SDK_INT < 23) {
            AppUtil.padBelowStatusBar(this.bottomBarHost, getActivity());
        }
        this.toolbarBg = view.findViewById(R.id.toolbar_bg);
        this.ivBookSelect = (ImageView) view.findViewById(R.id.iv_book_selection);
        view.findViewById(R.id.btn_book_selection).setOnClickListener(this);
        this.ivPreferences = (ImageView) view.findViewById(R.id.iv_preferences);
        view.findViewById(R.id.btn_preferences).setOnClickListener(this);
        this.ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        view.findViewById(R.id.btn_search).setOnClickListener(this);
        this.ivPrevChapter = (ImageView) view.findViewById(R.id.iv_prev_chapter);
        this.ivNextChapter = (ImageView) view.findViewById(R.id.iv_next_chapter);
        View findViewById = view.findViewById(R.id.btn_chat_first);
        this.btnChat = findViewById;
        findViewById.setOnClickListener(this);
        view.findViewById(R.id.btn_prev_chapter).setOnClickListener(this);
        view.findViewById(R.id.btn_prev_chapter).setClipToOutline(true);
        view.findViewById(R.id.btn_next_chapter).setOnClickListener(this);
        view.findViewById(R.id.btn_next_chapter).setClipToOutline(true);
        this.spareView = view.findViewById(R.id.spare_view);
        this.audioPanel = view.findViewById(R.id.audio_player_panel);
        this.btnAudioEntry = view.findViewById(R.id.btn_audio_play_simple);
        this.btnAudioSheet = view.findViewById(R.id.btn_audio_list);
        this.btnPlayPause = view.findViewById(R.id.btn_play_pause);
        this.ivPlayPause = (ImageView) view.findViewById(R.id.audio_icon_play_pause);
        this.btnAudioClose = view.findViewById(R.id.btn_audio_panel_close);
        this.ivAudioStop = (ImageView) view.findViewById(R.id.btn_icon_stop);
        this.progressCircle = (CircleProgress) view.findViewById(R.id.circle_progress);
        this.layoutLoading = view.findViewById(R.id.audio_layout_loading);
        this.ivLoadingSpinner = view.findViewById(R.id.audio_loading_spinner);
        this.layoutIdle = view.findViewById(R.id.audio_layout_idle);
        View findViewById2 = view.findViewById(R.id.btn_audio_retry);
        this.btnRetry = findViewById2;
        // Retry starts hidden until the player reports state 1003.
        findViewById2.setVisibility(View.GONE);
        this.btnAudioEntry.setOnClickListener(this);
        this.btnAudioSheet.setOnClickListener(this);
        this.btnPlayPause.setOnClickListener(this);
        this.btnAudioClose.setOnClickListener(this);
        view.findViewById(R.id.btn_audio_play_simple).setOnClickListener(this);
        this.btnAudioSheet.setClipToOutline(true);
        this.btnAudioClose.setClipToOutline(true);
        // readPosition was loaded in onCreate, so the theme can be applied before any reload.
        applyTheme(this.readPosition.backgroundColor);
        // Same adapter setup as loadContent, except that the stats and position are not reloaded.
        BiblePagerAdapter biblePagerAdapter = new BiblePagerAdapter(this, getChildFragmentManager(), getLifecycle(), 5);
        this.pagerAdapter = biblePagerAdapter;
        this.pager.setAdapter(biblePagerAdapter);
        this.pager.setUserInputEnabled(false);
        this.tvBookName.setText(this.bookName);
        this.tvChapterNumber.setText(String.valueOf(this.readPosition.chapter));
        this.pager.setCurrentItem(this.readPosition.chapter - 1, false);
        // This callback, in mode 0, is not stored in contentPageCallback.
        this.pager.registerOnPageChangeCallback(new PageChangeListener(this, 0));
        // When audio is already open on return to the screen, the panel is shown at once and the
        // service is bound again.
        if (AudioPlayer.isOpen()) {
            this.audioSheet = new AudioSheet(this, true);
            this.btnAudioEntry.setVisibility(View.GONE);
            this.audioPanel.setVisibility(View.VISIBLE);
            // The sheet is shown and then dismissed immediately, so it ends up hidden once it has
            // been shown.
            this.audioSheet.show();
            this.audioSheet.dismiss();
            bindAudioService();
        }
        // Set last, after the pager and audio panel are ready.
        this.viewCreated = true;
    }

    //刷新书籍内容
    public final void refreshData() {
        // Unlike loadContent, this keeps the adapter and pager and updates only the verse lists of
        // existing page fragments.
        readPosition = prefStore.getReadPosition();
        applyTheme(readPosition.backgroundColor);
        bookName = ModelBible.getBookName(readPosition.book);
        chapterCount = ModelBible.getChapterCount(readPosition.book);
        totalBooks = ModelBible.getTotalBookCount();
        statsTracker.addRecord(readPosition.version);
        statsTracker.updateRecord(readPosition.version);
        tvBookName.setText(bookName);
        tvChapterNumber.setText(String.valueOf(readPosition.chapter));
        // The current pager index is taken to match readPosition.chapter - 1, and the neighbours
        // are shifted from it.
        int currentItem = pager.getCurrentItem();
        FragmentManager childFragmentManager = getChildFragmentManager();
        BibleContentFragment bibleContentFragment = (BibleContentFragment) childFragmentManager.findFragmentByTag("f" + ((long) currentItem));
        // If the current page's fragment does not exist, the method falls back to a full
        // loadContent.
        if (bibleContentFragment != null) {
            BibleContentFragmentAdapter bibleContentFragmentAdapter = (BibleContentFragmentAdapter) bibleContentFragment.recyclerView.getAdapter();
            if (bibleContentFragmentAdapter != null) {
                bibleContentFragmentAdapter.setValues(ModelBible.getVerseListByBookAndChapter(readPosition.book, readPosition.chapter));
            }
            // also refresh up to three neighbouring pages on each side
            for (int i2 = 1; i2 <= 3; i2++) {
                // Example: at index 0 only pages 1 to 3 are touched; with chapterCount 2 and index
                // 1, only page 0 is updated, with chapter - 1.
                int i3 = currentItem - i2;
                if (i3 >= 0) {
                    FragmentManager childFragmentManager2 = getChildFragmentManager();
                    BibleContentFragment bibleContentFragment2 = (BibleContentFragment) childFragmentManager2.findFragmentByTag("f" + ((long) i3));
                    if (bibleContentFragment2 != null) {
                        BibleContentFragmentAdapter bibleContentFragmentAdapter2 = (BibleContentFragmentAdapter) bibleContentFragment2.recyclerView.getAdapter();
                        if (bibleContentFragmentAdapter2 != null) {
                            bibleContentFragmentAdapter2.setValues(ModelBible.getVerseListByBookAndChapter(readPosition.book, readPosition.chapter - i2));
                        }
                    }
                }
                int i4 = currentItem + i2;
                // Pages past chapterCount - 1 are skipped, so no chapter beyond the book's last is
                // requested.
                if (i4 <= chapterCount - 1) {
                    FragmentManager childFragmentManager3 = getChildFragmentManager();
                    BibleContentFragment bibleContentFragment3 = (BibleContentFragment) childFragmentManager3.findFragmentByTag("f" + ((long) i4));
                    if (bibleContentFragment3 != null) {
                        BibleContentFragmentAdapter bibleContentFragmentAdapter3 = (BibleContentFragmentAdapter) bibleContentFragment3.recyclerView.getAdapter();
                        if (bibleContentFragmentAdapter3 != null) {
                            bibleContentFragmentAdapter3.setValues(ModelBible.getVerseListByBookAndChapter(readPosition.book, readPosition.chapter + i2));
                        }
                    }
                }
            }
            return;
        }
        // Reached only when no fragment exists for the current page.
        loadContent("");
    }
}
