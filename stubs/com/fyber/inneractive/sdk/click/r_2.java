// Stand-in for the Fyber SDK's click handler (shrunk name r_2): it keeps the state of each URL, the URLs of the
// chain it followed, and the outcome that m_2 reports to it.
package com.fyber.inneractive.sdk.click;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class r_2 {
    public boolean e;
    public final List<j_2> f = new ArrayList<>();
    public final Map<String, b_2> states = new HashMap<>();
    public String content;
    public String url;
    public String sourceUrl;
    public Exception exception;
    public Exception failure;

    public final b_2 a(String url) {
        return states.get(url);
    }

    // The click ends with a page: its content and final URL, or the exception that stopped it.
    public static void a(r_2 handler, String content, String url, String sourceUrl, Exception exception) {
        handler.content = content;
        handler.url = url;
        handler.sourceUrl = sourceUrl;
        handler.exception = exception;
    }

    public static Exception a(String url, String step, String message) {
        return new Exception(step + " failed for " + url + ": " + message);
    }

    // The click ends with a failure.
    public final void a(Exception failure) {
        this.failure = failure;
    }
}
