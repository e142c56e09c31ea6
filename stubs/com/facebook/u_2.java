// Stand-in for the Facebook SDK's request batch (shrunk name): f holds the token refreshes waiting
// for the batch to finish.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class u_2 {
    public final List<b_2> f = new ArrayList<>();
}
