package callback;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.activity.LogConfigActivity;
import com.code.bibleproject.activity.SettingActivity;

// A long press on the settings page's version opens the debug log screen.
public final class VersionLongClickListener implements View.OnLongClickListener {
    public final SettingActivity activity;

    public VersionLongClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.startActivity(new Intent(activity, LogConfigActivity.class));
        return true;
    }
}
