package app.kinds;

/**
 * Parent of ScalarKind; it only forwards the index to base.Log2.
 */
public abstract class BaseScalarKind extends base.Log2 {
    public BaseScalarKind(int index) {
        super(index);
    }
}
