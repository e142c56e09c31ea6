package quizui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

// Keeps the question's timer frame (progressView) as large as the card it rims after each layout pass.
public final class QuizLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View progressView;
    public final View cardView;

    public QuizLayoutListener(View progressView, View cardView) {
        this.progressView = progressView;
        this.cardView = cardView;
    }

    @Override
    public final void onGlobalLayout() {
        ViewGroup.LayoutParams params = progressView.getLayoutParams();
        if (params.width != cardView.getWidth() || params.height != cardView.getHeight()) {
            params.width = cardView.getWidth();
            params.height = cardView.getHeight();
            progressView.setLayoutParams(params);
        }
    }
}
