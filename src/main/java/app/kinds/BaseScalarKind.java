package app.kinds;

/**
 * Parent of ScalarKind; it only forwards the index to base.Kind.
 */
public abstract class BaseScalarKind extends base.Kind {
    public BaseScalarKind(int index) {
        super(index);
    }
}
