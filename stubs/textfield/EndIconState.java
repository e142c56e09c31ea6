// Stand-in for Material TextInputLayout's end-icon state: the active end-icon delegate.
package textfield;

public class EndIconState {
    public Object delegate;
}
