// Stand-in for the Facebook SDK's request callback (shrunk name).
package com.facebook;

public interface q_2 {
    void a(v_2 response);
}
