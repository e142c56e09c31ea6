/*
 * Shows a five-star rating card. A five-star rating sends the user to the Play in-app review flow,
 * and any lower rating opens the feedback screen. onCreate builds the star images and their click
 * targets from two parallel id arrays. onClick maps each star to setRating, which repaints the
 * stars and stores rating, and the rate button acts on that stored value.
 */
package com.code.bibleproject.activity;

import ads.ReviewCompleteListener;

import analytics.AnalyticsLogger;

import review.ReviewHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.action.ActionHandler;

import anim.EaseInterpolator;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;
import com.google.android.play.core.review.ReviewInfo;

public class RateActivity extends AppCompatActivity implements View.OnClickListener {

    public View closeButton, animatedView, rateButton;
    /**
     * Parallel arrays: index j holds the image and the click target of star j+1, so both must keep
     * the same length and order.
     */
    public int[] starIds, starClickIds;
    public ImageView[] starViews;
    /**
     * Starts at 5, so pressing rate without touching a star takes the review path.
     */
    public int rating = 5;

    /**
     * Milliseconds at which the review path was taken, recorded just before the review flow
     * starts.
     */
    public long rateTimestamp;
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.closeButton) {
            onBackPressed();
            AnalyticsLogger.logEvent(this,"CA_RT", null);
        } else if (id == R.id.star1) {
            setRating(1);
        } else if (id == R.id.star2) {
            setRating(2);
        } else if (id == R.id.star3) {
            setRating(3);
        } else if (id == R.id.star4) {
            setRating(4);
        } else if (id == R.id.star5) {
            setRating(5);
        } else if (id == R.id.rateButton) {
            if (rating == 5) {
                rateTimestamp = System.currentTimeMillis();
                ReviewHelper helper = ReviewHelper.getInstance();

                ActionHandler onLaunchComplete = new ActionHandler(this, 24);

                ReviewInfo reviewInfo = helper.reviewInfo;
                // The review flow is launched only when the helper already holds a ReviewInfo.
                // Without one, the completion handler runs at once, so the same follow-up runs
                // either way.
                if (reviewInfo != null) {
                    helper.reviewManager.launchReviewFlow(this, reviewInfo)
                            .addOnCompleteListener(new ReviewCompleteListener(onLaunchComplete, 23));
                } else {
                    onLaunchComplete.invoke();
                }
            } else {
                // Ratings 1 to 4 open feedback with this screen named as the source, and this card
                // closes.
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Rate");
                startActivity(intent);
                finish();
            }

            // Logged on both paths, carrying the chosen star count.
            Bundle args = new Bundle();
            args.putInt("rate_star_count", rating);
            AnalyticsLogger.logEvent(this,"OK_RT", args);
        }
    }

    /**
     * Walks from the last star down, giving an outline to every index above level-1. The for loop
     * leaves index at level-1, so the while loop fills that star and all stars before it. For
     * level 3 on five stars, indices 4 and 3 are outlined and indices 2, 1 and 0 are filled.
     */
    public final void setRating(int level) {
        int index;
        for (index = starViews.length - 1; index > level - 1; index--) {
            starViews[index].setImageResource(R.drawable.ic_star_outline);
        }
        while (index >= 0) {
            starViews[index].setImageResource(R.drawable.ic_star_fill);
            index--;
        }
        rating = level;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.card_bottom_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rate);

        starIds = new int[]{R.id.starImage1, R.id.starImage2, R.id.starImage3, R.id.starImage4, R.id.starImage5};
        starClickIds = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

        int color = getResources().getColor(R.color.material_color_grey_50);
        AppUtil.setStatusBarColor(this, color, false);

        starViews = new ImageView[starIds.length];
        for (int j = 0; j < starIds.length; j++) {
            starViews[j] = findViewById(starIds[j]);
            findViewById(starClickIds[j]).setOnClickListener(this);
        }
        closeButton = findViewById(R.id.closeButton);
        rateButton = findViewById(R.id.rateButton);
        animatedView = findViewById(R.id.animatedView);

        TextView promptText = findViewById(R.id.rateTitleText);
        String template = getResources().getString(R.string.rate_prompt_text);
        String appName = getResources().getString(R.string.app_title);
        // The title string is a format template with the app name inserted.
        promptText.setText(String.format(template, appName));

        closeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        AnalyticsLogger.logEvent(this,"ET_RT", null);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.card_bottom_in);
        anim.setInterpolator(new EaseInterpolator());
        animatedView.startAnimation(anim);

    }

}
