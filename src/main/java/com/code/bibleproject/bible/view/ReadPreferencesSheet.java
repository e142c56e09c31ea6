/*
 * Each tap reads the stored read position, changes one field, saves it and asks the fragment to
 * redraw, so the sheet keeps no state of its own. Backgrounds are set to fixed colour values, size
 * and spacing move in clamped steps, and the font cycles.
 */
package com.code.bibleproject.bible.view;

import android.view.View;

import com.code.bibleproject.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.fragment.BibleReadFragment;
import prayer.PrayerHelper;
import readstate.ReadPosition;

// The reading preferences: background (the four the reading tab knows), text size, line spacing
// and font (0 the system font, 1 to 7 FontHelper's). Each change is saved and shown at once.
public class ReadPreferencesSheet extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Every listed view gets this sheet as click listener; pref_font is last and falls to the
     * final else.
     */
    public static final int[] IDS = {R.id.pref_bg_white, R.id.pref_bg_sepia, R.id.pref_bg_green, R.id.pref_bg_dark,
            R.id.pref_size_down, R.id.pref_size_up, R.id.pref_spacing_down, R.id.pref_spacing_up, R.id.pref_font};
    public final BibleReadFragment owner;

    public ReadPreferencesSheet(BibleReadFragment owner) {
        super(owner.requireContext());
        this.owner = owner;
        setContentView(R.layout.read_preferences_sheet);
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        ReadPosition position = owner.prefStore.getReadPosition();
        int id = view.getId();
        if (id == R.id.pref_bg_white) {
            position.backgroundColor = -1;
        } else if (id == R.id.pref_bg_sepia) {
            position.backgroundColor = -1120050;
        } else if (id == R.id.pref_bg_green) {
            position.backgroundColor = -4266536;
        } else if (id == R.id.pref_bg_dark) {
            position.backgroundColor = -15132391;
        } else if (id == R.id.pref_size_down) {
            // Steps of 5, clamped to PrayerHelper's smallest and largest sizes; at a bound the
            // size stays put.
            position.textSize = Math.max(PrayerHelper.textSizeXSmall, position.textSize - 5);
        } else if (id == R.id.pref_size_up) {
            position.textSize = Math.min(PrayerHelper.textSizeXxxLarge, position.textSize + 5);
        } else if (id == R.id.pref_spacing_down) {
            // Moves by 0.25 within 1 to 2, e.g. 1.75 up gives 2 and a further tap keeps 2.
            position.lineSpacing = Math.max(1f, position.lineSpacing - 0.25f);
        } else if (id == R.id.pref_spacing_up) {
            position.lineSpacing = Math.min(2f, position.lineSpacing + 0.25f);
        } else {
            // Cycles 0 to 7, e.g. (7 + 1) % 8 = 0 returns to the system font.
            position.font = (position.font + 1) % 8;
        }
        owner.prefStore.saveReadPosition(position);
        owner.refreshData();
    }
}
