/*
 * Checks what f_2.a returns for an interface. Calls on the returned object give default results (0
 * for compareTo, null for call), and the name of the last method called is left in field a.
 */
package com.facebook.ads.internal.dynamicloading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import org.junit.Test;

public class f_2Test {

    @Test
    public void proxyAnswersDefaultsAndRecordsTheCall() throws Exception {
        f_2 fallback = new f_2();
        // The cast only succeeds if the returned object implements the requested interface.
        Comparable<String> comparable = (Comparable<String>) fallback.a(Comparable.class);
        assertEquals(0, comparable.compareTo("x"));
        assertEquals("compareTo", fallback.a.getName());
        assertNull(((Callable<?>) fallback.a(Callable.class)).call());
    }
}
