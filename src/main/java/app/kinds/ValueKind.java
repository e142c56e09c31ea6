/*
 * Two shared constants, DEFAULT and ALTERNATE, each a separate object built with index 2 through
 * BaseKind.
 */
package app.kinds;

public final class ValueKind extends BaseKind {
    public static final ValueKind DEFAULT = new ValueKind(2);
    public static final ValueKind ALTERNATE = new ValueKind(2);

    public ValueKind(int index) {
        super(index);
    }
}
