package app.kinds;

/**
 * Common parent for kinds; it only forwards the index to base.Kind.
 */
public abstract class BaseKind extends base.Kind {
    public BaseKind(int index) {
        super(index);
    }
}
