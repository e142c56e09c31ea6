// Stand-in for the AndroidX WebKit boundary helper that wraps a WebView provider's
// InvocationHandler as one of the support-library boundary interfaces.
package reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class AdShowHelper {
    public static Object castTo(Class<?> boundaryInterface, Object handler) {
        return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[]{boundaryInterface}, (InvocationHandler) handler);
    }
}
