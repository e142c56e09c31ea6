// Stand-in for UMP: debug settings of a consent request.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public int debugGeography;

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        final ConsentDebugSettings settings = new ConsentDebugSettings();

        /**
         * This stub ignores the context, unlike UMP, whose builder keeps it.
         */
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            settings.debugGeography = geography;
            return this;
        }

        public ConsentDebugSettings build() {
            return settings;
        }
    }
}
