/*
 * Final subclass of BasePrimitiveKind with four shared constants, FIRST through FOURTH, each a
 * separate object built with index 2.
 */
package app.kinds;

public final class PrimitiveKind extends BasePrimitiveKind {
    public static final PrimitiveKind FIRST = new PrimitiveKind(2);
    public static final PrimitiveKind SECOND = new PrimitiveKind(2);
    public static final PrimitiveKind THIRD = new PrimitiveKind(2);
    public static final PrimitiveKind FOURTH = new PrimitiveKind(2);

    public PrimitiveKind(int index) {
        super(index);
    }
}
