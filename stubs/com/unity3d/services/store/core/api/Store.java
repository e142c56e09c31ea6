// Stand-in for the Unity Ads store bridge: a store event has no web view here, so it is logged.
package com.unity3d.services.store.core.api;

import android.util.Log;

public final class Store {
    public static void a(int operationId, String result) {
        Log.i("UnityStore", operationId + ": " + result);
    }
}
