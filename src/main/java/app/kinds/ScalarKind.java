/*
 * Final subclass of BaseScalarKind offering nine shared constants, FIRST to NINTH. Each is its own
 * object, yet all nine pass the same index 2 through BaseScalarKind to base.Kind. The public
 * constructor lets callers build further instances with any index.
 */
package app.kinds;

public final class ScalarKind extends BaseScalarKind {
    public static final ScalarKind FIRST = new ScalarKind(2);
    public static final ScalarKind SECOND = new ScalarKind(2);
    public static final ScalarKind THIRD = new ScalarKind(2);
    public static final ScalarKind FOURTH = new ScalarKind(2);
    public static final ScalarKind FIFTH = new ScalarKind(2);
    public static final ScalarKind SIXTH = new ScalarKind(2);
    public static final ScalarKind SEVENTH = new ScalarKind(2);
    public static final ScalarKind EIGHTH = new ScalarKind(2);
    public static final ScalarKind NINTH = new ScalarKind(2);

    public ScalarKind(int index) {
        super(index);
    }
}
