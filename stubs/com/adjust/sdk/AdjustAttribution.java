// Stand-in for the Adjust attribution SDK: an install's attribution.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
