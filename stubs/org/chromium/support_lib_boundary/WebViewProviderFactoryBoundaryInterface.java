// Stand-in for the WebView support-library boundary: the provider's factory, answering with invocation handlers.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler createWebView(WebView webView);

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
