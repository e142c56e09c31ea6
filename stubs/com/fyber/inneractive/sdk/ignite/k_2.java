// Stand-in for the Fyber SDK's Ignite logger (shrunk name): e logs an error.
package com.fyber.inneractive.sdk.ignite;

import android.util.Log;

import java.util.Arrays;

public class k_2 {
    public void e(String message, Object[] args) {
        Log.e("Ignite", message + " " + Arrays.toString(args));
    }
}
