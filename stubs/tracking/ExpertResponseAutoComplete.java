// Stand-in for the Facebook SDK's in-app-purchase auto-complete helper: the text fields it follows.
package tracking;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public final class ExpertResponseAutoComplete {
    public final List<EditText> tracked = new ArrayList<>();

    public void trackEditText(EditText editText) {
        tracked.add(editText);
    }
}
