/*
 * Checks how m_2 passes a result to an r_2 handler. A c_2 chain ending in a body gives the handler
 * the content and the last URL, and records the first URL. An empty body gives an "Invalid
 * response" failure. An exception is passed on with the requested URL. Nothing is passed once the
 * handler's e is set.
 */
package com.fyber.inneractive.sdk.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class m_2Test {

    @Test
    public void followsRedirectChainToItsBody() {
        r_2 handler = new r_2();
        new m_2(handler, "http://a", "http://src").a(new c_2(Arrays.asList("http://a", "http://b"), "<html>"), null, false);
        assertEquals("<html>", handler.content);
        assertEquals("http://b", handler.url);
        assertEquals(1, handler.f.size());
        assertEquals("http://a", handler.f.get(0).a);
        assertTrue(handler.f.get(0).b);
    }

    @Test
    public void emptyBodyReportsInvalidResponse() {
        r_2 handler = new r_2();
        // A one-element chain with an empty body still records its URL before the failure is set.
        new m_2(handler, "http://a", "http://src").a(new c_2(Arrays.asList("http://a"), ""), null, false);
        assertEquals("http://a", handler.f.get(0).a);
        assertTrue(handler.failure.getMessage().contains("Invalid response"));
    }

    @Test
    public void exceptionIsPassedOnWithTheRequestedUrl() {
        r_2 handler = new r_2();
        Exception error = new Exception("down");
        // A null result together with an exception stands for a request that failed.
        new m_2(handler, "http://a", "http://src").a(null, error, false);
        assertSame(error, handler.exception);
        assertEquals("http://a", handler.url);
    }

    @Test
    public void finishedHandlerIgnoresTheResult() {
        r_2 handler = new r_2();
        // With e already set, url is expected to stay null after the call.
        handler.e = true;
        new m_2(handler, "http://a", "http://src").a(null, new Exception(), false);
        assertNull(handler.url);
    }
}
