// Stand-in for Material's password-toggle end-icon delegate.
package textfield;

import android.text.method.PasswordTransformationMethod;

public class InputIconDelegate extends EndIconBase {
    public DelegateTextWatcher textWatcher;

    // True while the text is hidden by the password transformation, so the toggle shows it.
    public static boolean hasPasswordTransformation(InputIconDelegate delegate) {
        return delegate.layout.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
