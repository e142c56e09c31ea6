// Stand-in for the Fyber SDK's record of one URL of a click chain (shrunk name j_2).
package com.fyber.inneractive.sdk.click;

public final class j_2 {
    public final String a;
    public final boolean b;
    public final q_2 c;
    public final String d;

    public j_2(String url, boolean success, q_2 outcome, String error) {
        a = url;
        b = success;
        c = outcome;
        d = error;
    }
}
