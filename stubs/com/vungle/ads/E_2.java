// Stand-in for a Vungle SDK ad request (shrunk name).
package com.vungle.ads;

public class E_2 {
}
