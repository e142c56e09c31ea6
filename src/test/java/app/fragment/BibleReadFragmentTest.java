/*
 * Drives the Bible reading tab inside the main screen: chapter navigation across book edges, the
 * book picker, search and preferences, the audio player with its bound service, chapter audio
 * download, and daily reading time. Each test stores a book and chapter, opens the main screen on
 * the reading tab, and presses buttons on the fragment, running the main looper after each press.
 * Setup registers the audio service's binder so binding completes through the shadow application,
 * and the static player is cleared after each test.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MainScreenCase;
import com.code.bibleproject.audio.AudioPlayer;
import com.code.bibleproject.service.AudioPlayerNotificationService;

import java.io.File;

import adshow.AdShowHelper;
import logging.AppLog;
import prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class BibleReadFragmentTest extends MainScreenCase {

    @Before
    public void setUp() {
        // Clearing the placement lets the null check in chaptersMoveAcrossBooks reflect only that
        // test's presses.
        AdShowHelper.placement = null;
        // the service's binder, as the system hands it over
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerNotificationService.class),
                Robolectric.buildService(AudioPlayerNotificationService.class).create().get().onBind(null));
    }

    // The player is static: closed, it leaves no panel to restore in the next test's main screen.
    @After
    public void closePlayer() {
        AudioPlayer.getInstance().clearAll();
    }

    ActivityController<MainActivity> open(int book, int chapter) {
        // Both values are stored before the screen opens so the fragment reads them when it is
        // created; main(1) opens the screen on the tab that read() fetches at index 1.
        Prefs.put(app, "Key_Read_Status", "BOOK", book, 1);
        Prefs.put(app, "Key_Read_Status", "CHAPTER", chapter, 1);
        return main(1);
    }

    static BibleReadFragment read(ActivityController<MainActivity> main) {
        return (BibleReadFragment) main.get().fragments.get(1);
    }

    static void press(BibleReadFragment read, int id) {
        read.getView().findViewById(id).performClick();
        // Idling runs work posted by the click before any assertion is made.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int stored(String key) {
        return Prefs.get(app, "Key_Read_Status", key, 0);
    }

    @Test
    public void chaptersMoveAcrossBooks() {
        // an hour after install, so the switch interstitial is due on every second switch
        Prefs.put(app, "FILE_NAME_RATE", "KEY_NAME_INSTALL_TME", System.currentTimeMillis() - 3600000L, 0L);
        BibleReadFragment read = read(open(19, 23));
        // Traced: moving back from 23 to 22 shows no interstitial, and moving forward to 23, the
        // second switch, shows one under its tag.
        press(read, R.id.btn_prev_chapter);
        assertEquals(22, stored("CHAPTER"));
        assertEquals("22", read.tvChapterNumber.getText().toString());
        assertNull(AdShowHelper.placement);
        press(read, R.id.btn_next_chapter);
        assertEquals(23, stored("CHAPTER"));
        assertEquals("I_B_S", AdShowHelper.placement);
        // past the last chapter comes the next book's first, and back the previous book's last
        press(read, R.id.btn_next_chapter);
        // Moving forward from chapter 23 lands on book 20, chapter 1, so chapter 23 is book 19's
        // last here.
        assertEquals(20, stored("BOOK"));
        assertEquals(1, stored("CHAPTER"));
        press(read, R.id.btn_prev_chapter);
        assertEquals(19, stored("BOOK"));
        assertEquals(23, stored("CHAPTER"));
        // The pager is zero-based, so chapter 23 sits at item 22.
        assertEquals(22, read.pager.getCurrentItem());
    }

    @Test
    public void firstAndLastChapterStay() {
        BibleReadFragment read = read(open(1, 1));
        // At book 1, chapter 1, the back button only shows a toast and the stored book stays 1.
        press(read, R.id.btn_prev_chapter);
        assertEquals(app.getString(R.string.first_chapter), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("BOOK"));
        Prefs.put(app, "Key_Read_Status", "BOOK", read.totalBooks, 1);
        // loadContent rereads the newly stored last book, so the forward press below runs against
        // it and only shows a toast.
        read.loadContent("");
        press(read, R.id.btn_next_chapter);
        assertEquals(app.getString(R.string.last_chapter), ShadowToast.getTextOfLatestToast());
        assertEquals(read.totalBooks, stored("BOOK"));
    }

    @Test
    public void bookPickerSearchAndPreferences() {
        ActivityController<MainActivity> main = open(19, 23);
        BibleReadFragment read = read(main);
        press(read, R.id.btn_book_selection);
        Intent picker = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals("BookSelectActivity", name(picker));
        // the picker stores the book and answers OK: the tab reloads on it; a cancel reloads nothing
        Prefs.put(app, "Key_Read_Status", "BOOK", 1, 1);
        Prefs.put(app, "Key_Read_Status", "CHAPTER", 1, 1);
        // A cancel leaves chapter 23 on screen even though 1 is now stored.
        shadowOf(main.get()).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("23", read.tvChapterNumber.getText().toString());
        press(read, R.id.btn_book_selection);
        // An OK result reloads from the stored position, book 1 chapter 1.
        shadowOf(main.get()).receiveResult(shadowOf(main.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("1", read.tvChapterNumber.getText().toString());
        assertEquals(1, read.readPosition.book);

        press(read, R.id.btn_search);
        assertEquals("BibleSearchActivity", name(shadowOf(main.get()).getNextStartedActivityForResult().intent));

        press(read, R.id.btn_preferences);
        assertTrue(read.prefSheet.isShowing());
        read.prefSheet.findViewById(R.id.pref_bg_dark).performClick();
        assertEquals(-15132391, read.prefStore.getReadPosition().backgroundColor);
        // The text colour -1 is opaque white as an ARGB int.
        assertEquals(-1, read.tvBookName.getCurrentTextColor());
    }

    @Test
    public void audioPlayerOpensAndCloses() {
        BibleReadFragment read = read(open(19, 23));
        press(read, R.id.btn_audio_play_simple);
        assertTrue(AudioPlayer.isOpen());
        assertTrue(read.audioSheet.isShowing());
        // Opening the player starts the notification service and binds to it.
        assertEquals(AudioPlayerNotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, read.audioPanel.getVisibility());
        press(read, R.id.btn_audio_panel_close);
        assertFalse(AudioPlayer.isOpen());
        assertEquals(View.VISIBLE, read.btnAudioEntry.getVisibility());
    }

    @Test
    public void closingBeforeTheServiceConnectsUnbindsAndStopsIt() {
        BibleReadFragment read = read(open(19, 23));
        // the binder comes in a later main-looper message: the panel closes before it
        read.getView().findViewById(R.id.btn_audio_play_simple).performClick();
        press(read, R.id.btn_audio_panel_close);
        // Closing before the connection arrives still unbinds that connection and stops the
        // service.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(read.audioConnection));
        assertEquals(AudioPlayerNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // The recording comes from the backend on a thread of its own, then the player prepares it.
    static void load() throws InterruptedException {
        // While the player stays in state 1002 this waits up to 100 rounds of 20 ms, about two
        // seconds, idling the looper each round so results posted by the download thread are
        // handled.
        for (int i = 0; i < 100 && AudioPlayer.getState() == 1002; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void chapterAudioDownloadsAndPlays() throws Exception {
        // Robolectric's media player decodes nothing: the downloaded recording, a one-second tone, is described to it
        File recording = new File(app.getFilesDir(), "audio/1_1.mp3");
        // The registered info gives the recording's path a 1000 ms duration so that preparing it
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        BibleReadFragment read = read(open(1, 1));
        press(read, R.id.btn_audio_play_simple);
        load();
        // The downloaded file must be the same size as the source file the backend serves.
        assertEquals(new File("stubs/backend/data/files/audio/en/1_1.mp3").length(), recording.length());
        assertEquals(1004, AudioPlayer.getState());
        assertTrue(read.audioPlayer.player.isPlaying());
    }

    @Test
    public void chapterWithoutAudioShowsTheFailureAndRetry() throws Exception {
        // The test depends on the download for book 2, chapter 1 failing.
        BibleReadFragment read = read(open(2, 1));
        press(read, R.id.btn_audio_play_simple);
        load();
        assertEquals(app.getString(R.string.audio_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, read.btnRetry.getVisibility());
    }

    @Test
    public void readingTimeKeepsTheDayWithinADay() {
        ActivityController<MainActivity> main = open(19, 23);
        Prefs.put(app, "r_o_s_t_f", AppLog.dayKey(), 80000000L, 0L);
        read(main).lastResumeTime = System.currentTimeMillis() - 10000000L;
        // Traced: the day's open time is 80,000,000 ms and 10,000,000 ms of reading has passed
        // since the resume, but a day is 86,400,000 ms, so the pause stores only 86,400,000 −
        // 80,000,000 = 6,400,000 ms.
        main.pause();
        // open and read time together stop at one day
        assertEquals(6400000L, (long) Prefs.get(app, "r_r_s_t_f", AppLog.dayKey(), 0L));
    }
}
