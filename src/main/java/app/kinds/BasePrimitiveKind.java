package app.kinds;

/**
 * Parent of PrimitiveKind; it only forwards the index to base.Log2.
 */
public abstract class BasePrimitiveKind extends base.Log2 {
    public BasePrimitiveKind(int index) {
        super(index);
    }
}
