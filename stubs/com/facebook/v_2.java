// Stand-in for the Facebook SDK's request response (shrunk name).
package com.facebook;

public final class v_2 {
}
