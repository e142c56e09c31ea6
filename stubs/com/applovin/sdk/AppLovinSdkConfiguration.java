// Stand-in for the AppLovin SDK: the configuration reported when the SDK has started.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
