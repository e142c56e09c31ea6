/*
 * Kind subclass exposing one shared INSTANCE, constructed with index 2.
 */
package app.kinds;

public final class ObjectKind extends base.Kind {
    public static final ObjectKind INSTANCE = new ObjectKind(2);

    public ObjectKind(int index) {
        super(index);
    }
}
