package click;

import android.view.View;

import com.code.bibleproject.activity.ReadResultActivity;

// Kind 8: the read result's dismiss button, which leaves like back.
public final class ReadClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ReadClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((ReadResultActivity) target).onBackPressed();
    }
}
