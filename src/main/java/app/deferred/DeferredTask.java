/*
 * A Runnable that does one deferred step chosen by kind. The target is cast to the activity that
 * kind expects. Kind 14 clicks the first quiz answer button whose answer equals argument. Kind 17
 * scrolls the image picker's list to its selected index. Any other kind does nothing.
 */
package app.deferred;

import com.code.bibleproject.activity.ImageChooseActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.quiz.CtrQuizItemBtn;

/**
 * Work posted for later, by kind: 14 taps the quiz option that holds the answer given at launch,
 * 17 settles the image picker on the chosen image.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The parameters come in a different order from the main constructor, and argument is left
     * null. This suits kind 17, but not kind 14, whose equals call needs a non-null argument.
     */
    public DeferredTask(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                QuizActivity activity = (QuizActivity) target;
                // Stops at the first match. If no button matches, nothing is clicked.
                for (Object button : activity.answerButtons) {
                    if (argument.equals(((CtrQuizItemBtn) button).answer)) {
                        ((CtrQuizItemBtn) button).view.performClick();
                        return;
                    }
                }
                return;
            case 17:
                ImageChooseActivity chooser = (ImageChooseActivity) target;
                // Scrolls smoothly to whatever selectedIndex holds when the task runs, not when it
                // was posted.
                chooser.imageList.smoothScrollToPosition(chooser.selectedIndex);
                return;
            default:
        }
    }
}
