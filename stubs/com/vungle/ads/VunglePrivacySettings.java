// Stand-in for the Vungle SDK: the privacy statuses it was given.
package com.vungle.ads;

public class VunglePrivacySettings {
    public static boolean ccpaOptIn;
    public static boolean gdprOptIn;
    public static String gdprVersion;

    public static void setCCPAStatus(boolean optIn) {
        ccpaOptIn = optIn;
    }

    public static void setGDPRStatus(boolean optIn, String version) {
        gdprOptIn = optIn;
        gdprVersion = version;
    }
}
