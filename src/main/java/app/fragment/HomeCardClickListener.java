/*
 * Handles taps on TodayFragment's cards, with the action number given at construction fixing one
 * destination per instance. Actions 0 and 8 to 11 open StoryActivity with story indexes 5 and 0 to
 * 3. Action 1 opens ClassificationStoryActivity. Actions 2 to 7 each call
 * WidgetHelper.requestPinWidget with its own key. Any other action, negative ones included, falls
 * to the default and opens story 4.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import app.widget2.WidgetHelper;

import com.code.bibleproject.activity.ClassificationStoryActivity;
import com.code.bibleproject.activity.StoryActivity;

public final class HomeCardClickListener implements View.OnClickListener {
    public final int action;
    public final TodayFragment owner;

    public HomeCardClickListener(TodayFragment payloadCallback, int action) {
        this.action = action;
        this.owner = payloadCallback;
    }

    @Override
    public final void onClick(View view) {
        // Action to story index: 8→0, 9→1, 10→2, 11→3, default→4, 0→5; for example, action 10
        // calls startStory(2, ...) and action 12 calls startStory(4, ...).
        switch (this.action) {
            case 0:
                StoryActivity.startStory(5, this.owner.context);
                return;
            case 1:
                TodayFragment payloadCallback = this.owner;
                // Uses getActivity() for the Intent and the fragment's own startActivity, so the
                // fragment must be attached to a host activity when this branch runs.
                payloadCallback.startActivity(new Intent(payloadCallback.getActivity(), ClassificationStoryActivity.class));
                return;
            case 2:
                // Cases 2 to 7 differ only in the second string passed; the third string is the
                // same for all six requests.
                WidgetHelper.requestPinWidget(this.owner.getContext(), "PRAYER_READ", "Value_Enter_From_Today_Widget_Card");
                return;
            case 3:
                WidgetHelper.requestPinWidget(this.owner.getContext(), "BIBLE_QUIZ", "Value_Enter_From_Today_Widget_Card");
                return;
            case 4:
                WidgetHelper.requestPinWidget(this.owner.getContext(), "BIBLE_PLAN", "Value_Enter_From_Today_Widget_Card");
                return;
            case 5:
                WidgetHelper.requestPinWidget(this.owner.getContext(), "MN_PRAYER_A_F", "Value_Enter_From_Today_Widget_Card");
                return;
            case 6:
                WidgetHelper.requestPinWidget(this.owner.getContext(), "VERSE_SHARE", "Value_Enter_From_Today_Widget_Card");
                return;
            case 7:
                WidgetHelper.requestPinWidget(this.owner.getContext(), "BIBLE_TOOL", "Value_Enter_From_Today_Widget_Card");
                return;
            case 8:
                StoryActivity.startStory(0, this.owner.context);
                return;
            case 9:
                StoryActivity.startStory(1, this.owner.context);
                return;
            case 10:
                StoryActivity.startStory(2, this.owner.context);
                return;
            case 11:
                StoryActivity.startStory(3, this.owner.context);
                return;
            default:
                StoryActivity.startStory(4, this.owner.context);
                return;
        }
    }
}
