/*
 * Hides the widget card when its close button is tapped and records when that happened.
 */
package result;

import android.content.Context;
import android.view.View;

import prefs.Prefs;
import widgetcard.ConfigHolder;

// Closes the widget card; the close time holds the card back for IntentFlags.cardCloseInterval.
public final class CardButtonListener implements View.OnClickListener {
    public final int kind;
    public final ConfigHolder config;
    public final View card;

    public CardButtonListener(int kind, ConfigHolder config, View card) {
        this.kind = kind;
        this.config = config;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Stores the current time in milliseconds as a Long. A reader must pass a Long default to
        // get it back through Prefs.get.
        Prefs.put((Context) config.context, "f_r_w_r_w_c", "k_r_l_c_c_i_t", System.currentTimeMillis(), 0L);
        card.setVisibility(View.GONE);
    }
}
