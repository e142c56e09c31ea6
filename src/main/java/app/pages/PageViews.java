package app.pages;

import android.view.View;

import app.adapters.CallbackAdapter;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.QuizActivity;

/**
 * The quiz's VIP reward panel (tasks.TaskRunnable 13). Its parts slide in, the loading view last;
 * a second after that the loading view goes (CallbackAdapter 10 and 9). Confirm or dismiss closes
 * the panel and hands on to callback.
 */
public final class PageViews {
    public final QuizActivity activity;
    public final Object scope;
    public final View headerView;
    public final View subtitleView;
    public final View bodyView;
    public final View footerView;
    public final View actionView;
    public final View loadingView;
    // The icon AdapterHolder 6 hides when its fade ends (app/tasks/TaskRunnable.kt 6 names this panel PanelViews).
    public View iconView;
    // What app/tasks/TaskRunnable.kt 6 fades and swaps a second after the panel is up.
    public final View highlightView, secondText, firstFront, firstBack, firstGroup, secondFront, secondBack, secondGroup;
    public CallbackAdapter callback;

    public PageViews(View panel, View header, View body, View confirm, View dismiss) {
        activity = (QuizActivity) panel.getContext();
        scope = activity;
        headerView = header;
        subtitleView = body;
        bodyView = confirm;
        footerView = dismiss;
        actionView = loadingView = panel.findViewById(R.id.quiz_vip_reward_loading);
        highlightView = header;
        secondText = body;
        iconView = panel.findViewById(R.id.quiz_vip_reward_icon);
        firstGroup = panel.findViewById(R.id.quiz_vip_reward_time);
        firstFront = firstGroup.findViewById(R.id.quiz_vip_reward_front);
        firstBack = firstGroup.findViewById(R.id.quiz_vip_reward_back);
        secondGroup = panel.findViewById(R.id.quiz_vip_reward_eraser);
        secondFront = secondGroup.findViewById(R.id.quiz_vip_reward_front);
        secondBack = secondGroup.findViewById(R.id.quiz_vip_reward_back);
        View.OnClickListener close = view -> {
            panel.setVisibility(View.GONE);
            callback.invoke();
        };
        confirm.setOnClickListener(close);
        dismiss.setOnClickListener(close);
    }
}
