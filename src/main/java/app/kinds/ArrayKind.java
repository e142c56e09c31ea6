/*
 * Kind subclass with one shared INSTANCE, built with index 2.
 */
package app.kinds;

public final class ArrayKind extends base.Kind {
    public static final ArrayKind INSTANCE = new ArrayKind(2);

    public ArrayKind(int index) {
        super(index);
    }
}
