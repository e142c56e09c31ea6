// Stand-in for the Fyber (DT Exchange) SDK: the privacy values it was given.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static boolean gdprConsent;
    public static String usPrivacyString;

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setUSPrivacyString(String value) {
        usPrivacyString = value;
    }
}
