/*
 * Holds the views of one theme row: a title, and four card slots spread over two card rows. Each
 * slot has a frame, an image, a title, a detail text and a progress bar. The holder has no logic;
 * its public fields are assigned and read directly.
 */
package app.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.code.bibleproject.customView.RadiusImageView;

// Row holder of a plan theme with up to four plan cards in two rows (MultiTypeAdapter mode 3).
public final class ThemeHolder {
    public LinearLayout fourCardLayout, themeLayout, cardLayout1x, cardLayout2x;
    public TextView findthemeEntity;
    public FrameLayout planCard1, planCard2, planCard3, planCard4;
    public RadiusImageView cardImage1, cardImage2, cardImage3, cardImage4;
    /**
     * In each field group, the trailing number is the card slot, 1 to 4.
     */
    public TextView findthemecardTitle1, findtheme_cardTitle2, findtheme_cardTitle3, findtheme_cardTitle4;
    public TextView findthemecardDetail1, findtheme_cardDetail2, findtheme_cardDetail3, findtheme_cardDetail4;
    public ProgressBar findthemecardProgress1, findtheme_cardProgress2, findtheme_cardProgress3, findtheme_cardProgress4;
}
