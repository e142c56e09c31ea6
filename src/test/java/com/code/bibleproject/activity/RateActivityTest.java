/*
 * Checks the rating screen, where the last star tapped sets rating. With three stars the rate
 * button opens feedback, closes the screen and leaves KEY_NAME_RATE_IS_SUBMITTED false in
 * FILE_NAME_RATE. With five stars the button closes the screen and sets that flag to true.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.code.bibleproject.R;

import prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RateActivityTest extends MainScreenCase {

    @Test
    public void fewerStarsGoToFeedbackFiveToReview() {
        RateActivity rate = Robolectric.setupActivity(RateActivity.class);
        rate.findViewById(R.id.star3).performClick();
        assertEquals(3, rate.rating);
        // The button's click must start the feedback screen, whose name is checked through the
        // intent it launches.
        assertEquals("FeedbackActivity", name(click(rate.findViewById(R.id.rateButton))));
        assertTrue(rate.isFinishing());
        assertFalse(Prefs.get(app, "FILE_NAME_RATE", "KEY_NAME_RATE_IS_SUBMITTED", false));

        // five stars go to the store's review; once it is through, the rate prompt is done for good
        rate = Robolectric.setupActivity(RateActivity.class);
        rate.findViewById(R.id.star2).performClick();
        // Star 2 then star 5: the later tap replaces the earlier one, so the rating is five.
        rate.findViewById(R.id.star5).performClick();
        rate.findViewById(R.id.rateButton).performClick();
        assertTrue(rate.isFinishing());
        assertTrue(Prefs.get(app, "FILE_NAME_RATE", "KEY_NAME_RATE_IS_SUBMITTED", false));
    }
}
