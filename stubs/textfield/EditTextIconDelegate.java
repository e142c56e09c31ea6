// Stand-in for Material's clear-text end-icon delegate.
package textfield;

public class EditTextIconDelegate extends EndIconBase {
    public IconTextWatcher textWatcher;
}
