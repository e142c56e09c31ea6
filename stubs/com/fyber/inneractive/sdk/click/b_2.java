// Stand-in for the Fyber SDK's state of one click URL (shrunk name b_2).
package com.fyber.inneractive.sdk.click;

public final class b_2 {
    public final q_2 a;

    public b_2(q_2 outcome) {
        a = outcome;
    }
}
