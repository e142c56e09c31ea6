package study;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.code.bibleproject.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.callback.DispatchRunnable;
import prefs.Prefs;

/**
 * A study-time tab: the minutes studied (open and reading) over its last days, today included.
 * The DispatchRunnable of its kind grows its page to AppUtil.minTouchHeight when the page is shorter.
 */
public class StudyTabFragment extends Fragment {
    public final int days;
    public final int kind;

    public StudyTabFragment(int days, int kind) {
        this.days = days;
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        long total = 0;
        for (int i = 0; i < days; i++) {
            String key = dayKey.format(day.getTime());
            total += Prefs.get(requireContext(), "r_o_s_t_f", key, 0L) + Prefs.get(requireContext(), "r_r_s_t_f", key, 0L);
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        TextView view = new TextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getString(R.string.study_minutes, total / 60000));
        view.post(new DispatchRunnable(kind, this, view));
        return view;
    }
}
