package tasks;

import com.code.bibleproject.activity.ReadResultActivity;

// Kind 19: the read result's pause is over, its result card comes up.
public final class ReadTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((ReadResultActivity) target).showResultCard();
    }
}
