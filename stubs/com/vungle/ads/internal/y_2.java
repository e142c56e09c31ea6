// Stand-in for a Vungle SDK internal ad presenter (shrunk name).
package com.vungle.ads.internal;

public class y_2 {
}
