// Stand-in for LiveData's post-value state (shrunk name): a lock, the pending value f (k while none)
// and j, which sets the value on the main thread.
package androidx.lifecycle;

public class B_2<T> extends MutableLiveData<T> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    @SuppressWarnings("unchecked")
    public void j(Object value) {
        setValue((T) value);
    }
}
