/*
 * Single-method callback that takes and returns nothing.
 */
package ads;

public interface VoidAction {
    void invoke();
}
