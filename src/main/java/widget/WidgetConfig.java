package widget;

import com.code.bibleproject.R;

import java.util.Arrays;
import java.util.List;

/**
 * The Today widget card's texts by widget: 1 prayer and reading, 2 quiz, 3 plan, 4 morning and
 * night prayer, 5 verse share, 6 tool (0 has none).
 */
public final class WidgetConfig {
    public static final List<Integer> titleIds = Arrays.asList(null, R.string.widget_card_title_1,
            R.string.widget_card_title_2, R.string.widget_card_title_3, R.string.widget_card_title_4,
            R.string.widget_card_title_5, R.string.widget_card_title_6);
    public static final List<Integer> descriptionIds = Arrays.asList(null, R.string.widget_card_desc_1,
            R.string.widget_card_desc_2, R.string.widget_card_desc_3, R.string.widget_card_desc_4,
            R.string.widget_card_desc_5, R.string.widget_card_desc_6);
}
