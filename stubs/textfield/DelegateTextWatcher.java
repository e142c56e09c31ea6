// Stand-in for a Material end-icon delegate's text watcher, which knows its delegate.
package textfield;

import android.text.TextWatcher;

public abstract class DelegateTextWatcher implements TextWatcher {
    public Object delegate;
}
