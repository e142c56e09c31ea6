// Stand-in for the Facebook SDK's utility (shrunk name): w is the hex digest of bytes, or null
// when the algorithm is unknown.
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class H_2 {
    public static String w(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
