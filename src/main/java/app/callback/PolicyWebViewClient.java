package app.callback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.code.bibleproject.activity.PolicyActivity;
import com.code.bibleproject.activity.TermsServiceActivity;

// The legal pages' WebView client, by kind: 0 the policy page, 1 the terms page. Once the page has
// loaded, the loading cover gives way to it.
public final class PolicyWebViewClient extends WebViewClient {
    public final Object activity;
    public final int kind;

    public PolicyWebViewClient(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (kind == 0) {
            ((PolicyActivity) activity).showLoading(false);
        } else {
            ((TermsServiceActivity) activity).showLoading(false);
        }
    }
}
