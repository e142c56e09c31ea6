/*
 * Opens the screen a result-page card leads to, then closes the result page.
 */
package result;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.activity.DailyDevotionActivity;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.MainActivity;

import config.ConfigProvider;

// A suggestion card of the result page: 0 chat, 1 today's devotion, 2 quiz, 3 reading, 4 plan, 5 free prayer.
public final class CardClickListener implements View.OnClickListener {
    public final CardHolder holder;
    public final int card;

    public CardClickListener(CardHolder holder, int card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = holder.activity;
        // This source goes only to the chat, devotion and free prayer screens.
        String from = "Value_Enter_From_MN_Result_Page";
        // Cards 0, 1 and 5 open their own screens. Cards 2, 3 and 4 fall to the main-screen
        // branch, and card 4 lands on the plans tab.
        if (card == 0) {
            ChatActivity.start(activity, from);
        } else if (card == 1) {
            DailyDevotionActivity.startForDate(activity, ConfigProvider.today(), from);
        } else if (card == 5) {
            activity.startActivity(new Intent(activity, FreePrayerActivity.class).putExtra("Key_Enter_From", from));
        } else {
            // The main screen's tabs: 1 reading, 2 quiz, 3 plans.
            MainActivity.openMainAtPosition(card == 2 ? 2 : card == 3 ? 1 : 3, activity);
        }
        // Finishing in every branch keeps the result page from staying under the opened screen.
        activity.finish();
    }
}
