// Stand-in for the Audience Network's dynamic-loader fallback: its class loader serves the fallback proxies of f_2.
package com.facebook.ads.internal.dynamicloading;

public final class DynamicLoaderFallback {
}
