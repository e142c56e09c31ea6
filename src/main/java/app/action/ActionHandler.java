package app.action;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;

import com.code.bibleproject.activity.HighlightActivity;
import com.code.bibleproject.bible.ModelBible;

import java.util.ArrayList;
import java.util.Locale;

import highlight.HighlightItem;
import readstate.ReadPosition;

/**
 * A callback by kind, reached through invoke. Kind 1 runs a screen's VoidAction once its
 * interstitial is closed. Kind 3 only holds its target (an ad controller);
 * 23 (notification permission page) and 24 (rate page, after the review flow, which marks the
 * rating submitted) close their screen. As a search listener it filters the highlights by verse
 * text or book name.
 */
public final class ActionHandler implements Runnable, ads.VoidAction, SearchView.OnQueryTextListener, notifications.NotificationPromptListener {
    public final Object target;
    public final int kind;

    public ActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ActionHandler(HighlightActivity activity, ReadPosition readPosition) {
        this(activity, 0);
    }

    public final void invoke() {
        if (kind == 24) {
            // The rating went through the store's review: MainActivity's rate prompt is done for good.
            prefs.Prefs.put((Activity) target, "FILE_NAME_RATE", "KEY_NAME_RATE_IS_SUBMITTED", Boolean.TRUE, Boolean.FALSE);
        }
        if (kind == 23 || kind == 24) {
            ((Activity) target).finish();
        } else if (kind == 1) {
            ((ads.VoidAction) target).invoke();
        } else if (kind == 20) {
            // The check-in calendar shows another month: its name goes in the title.
            com.code.bibleproject.activity.DailyCommActivity activity = (com.code.bibleproject.activity.DailyCommActivity) target;
            activity.titleText.setText(activity.calendarView.pages.get(activity.calendarView.currentIndex).title);
        } else if (kind == 25) {
            // The result page's notification permission is granted: its card goes.
            ((com.code.bibleproject.activity.ResultPageActivity) target).permissionCard.setVisibility(android.view.View.GONE);
        }
    }

    public final void onGranted() {
        invoke();
    }

    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        HighlightActivity activity = (HighlightActivity) target;
        String key = query.toLowerCase(Locale.ROOT);
        ArrayList found = new ArrayList();
        for (Object verse : activity.verses) {
            HighlightItem item = (HighlightItem) verse;
            String text = ModelBible.getBookName(item.book) + " " + ModelBible.getVerseValue(item.book, item.chapter, item.verse);
            if (text.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(item);
            }
        }
        HighlightActivity.setFilteredAdapter(activity, found, query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }
}
