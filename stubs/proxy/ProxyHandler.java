// Stand-in for the Audience Network dynamic-loader fallback's invocation handler: every call on a fallback proxy
// is recorded on its owner and answers the return type's default value.
package proxy;

import com.facebook.ads.internal.dynamicloading.f_2;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
    public final Object owner;
    public final int kind;

    public ProxyHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        ((f_2) owner).a = method;
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
