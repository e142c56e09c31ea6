// Stand-in for Meta Audience Network: the data processing options it was given.
package com.facebook.ads;

public class AdSettings {
    public static String[] dataProcessingOptions = {};

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }
}
