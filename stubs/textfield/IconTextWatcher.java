// Stand-in for Material's clear-text end icon's text watcher.
package textfield;

import android.text.TextWatcher;

public abstract class IconTextWatcher implements TextWatcher {
}
