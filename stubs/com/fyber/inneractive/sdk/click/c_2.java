// Stand-in for the Fyber SDK's redirect response (shrunk name c_2): the URL chain a and the body b.
package com.fyber.inneractive.sdk.click;

import java.util.List;

public final class c_2 {
    public final List<String> a;
    public final String b;

    public c_2(List<String> chain, String body) {
        a = chain;
        b = body;
    }
}
