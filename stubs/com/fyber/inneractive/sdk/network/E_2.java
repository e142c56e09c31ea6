// Stand-in for the Fyber SDK's network result listener (shrunk name E_2).
package com.fyber.inneractive.sdk.network;

public interface E_2 {
    void a(Object result, Exception exception, boolean isRetry);
}
