// Stand-in for the Unity Ads SDK: metadata values, kept once committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    public static final Map<String, Object> committed = new HashMap<>();
    final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        committed.putAll(values);
    }
}
