// Stand-in for the Vungle SDK's error (shrunk name): a code and a message.
package com.vungle.ads;

public class m1_2 {
    public int code;
    public String message;
}
