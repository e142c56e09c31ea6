// Stand-in for a Vungle SDK ad (shrunk name).
package com.vungle.ads;

public class i0_2 {
}
