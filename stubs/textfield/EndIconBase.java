// Stand-in for Material's end-icon delegate base: the TextInputLayout whose end icon it runs.
package textfield;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconBase {
    public TextInputLayout layout;
}
