/*
 * Builds a dynamic proxy for a requested interface, sending each of its method calls to the one
 * ProxyHandler created with this instance.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import proxy.ProxyHandler;

public final class f_2 {
    public Method a;
    public final ProxyHandler b = new ProxyHandler(this, 1);

    /**
     * clss must be an interface, since Proxy.newProxyInstance rejects classes with
     * IllegalArgumentException; the cast only types the result.
     */
    public final Object a(Class<?> clss) {
        return clss.cast(
                Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[] { clss }, b));
    }
}
