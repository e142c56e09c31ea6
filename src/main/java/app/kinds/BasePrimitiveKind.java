package app.kinds;

/**
 * Parent of PrimitiveKind; it only forwards the index to base.Kind.
 */
public abstract class BasePrimitiveKind extends base.Kind {
    public BasePrimitiveKind(int index) {
        super(index);
    }
}
