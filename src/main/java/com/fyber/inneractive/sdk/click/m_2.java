/*
 * Handles the result of one request for url a with source url b, for the owner c, and does nothing
 * once the owner's e flag is set. An exception goes straight to r_2.a. A response has the urls in
 * response.a, other than the chosen redirect url, recorded into owner.f as j_2 entries. Then
 * either r_2.a receives response.b, or owner.a receives an "Invalid response" error.
 */
package com.fyber.inneractive.sdk.click;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.network.E_2;

import java.util.Iterator;

public final class m_2 implements E_2 {
    public final String b;
    public final String a;
    public final r_2 c;

    public m_2(r_2 owner, String url, String sourceUrl) {
        c = owner;
        a = url;
        b = sourceUrl;
    }

    @Override
    public final void a(Object obj, Exception exc, boolean isRetry) {
        c_2 response = (c_2) obj;
        if (!this.c.e) {
            if (exc != null) {
                r_2.a(this.c, null, this.a, this.b, exc);
            } else if (response != null) {
                String redirectUrl = this.a;
                // With more than one url in response.a, the value from d_2.g(1, ...) replaces the
                // request url as the one checked below; with zero or one entry the request url
                // stays.
                if (response.a.size() > 1) {
                    redirectUrl = (String) com.google.android.gms.internal.ads.d_2.g(1, response.a);
                }
                b_2 urlState = this.c.a(redirectUrl);
                // This branch needs both a missing or FAILED state for redirectUrl and a non-empty
                // response.b; the boolean in each j_2 is true here and false in the path below.
                if ((urlState == null || urlState.a == q_2.FAILED) && !TextUtils.isEmpty(response.b)) {
                    r_2 owner = this.c;
                    Iterator it = response.a.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (!TextUtils.equals(str, redirectUrl)) {
                            owner.f.add(new j_2(str, true, q_2.INTERNAL_REDIRECT, null));
                        }
                    }
                    r_2.a(this.c, response.b, redirectUrl, this.b, null);
                    return;
                }
                r_2 owner = this.c;
                Iterator it2 = response.a.iterator();
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    if (!TextUtils.equals(str2, redirectUrl)) {
                        owner.f.add(new j_2(str2, false, q_2.INTERNAL_REDIRECT, null));
                    }
                }
                // If the list was empty or held only redirectUrl, redirectUrl itself is recorded,
                // so f holds at least one entry before the error is reported.
                if (this.c.f.size() == 0) {
                    this.c.f.add(new j_2(redirectUrl, false, q_2.INTERNAL_REDIRECT, null));
                }
                this.c.a(r_2.a(redirectUrl, "followRedirects", "Invalid response"));
            }
        }
    }
}
