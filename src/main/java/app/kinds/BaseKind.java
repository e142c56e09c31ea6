package app.kinds;

/**
 * Common parent for kinds; it only forwards the index to base.Log2.
 */
public abstract class BaseKind extends base.Log2 {
    public BaseKind(int index) {
        super(index);
    }
}
