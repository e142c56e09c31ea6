// Stand-in for a Vungle SDK ad (shrunk name).
package com.vungle.ads;

public class D_2 {
}
