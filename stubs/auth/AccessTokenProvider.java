// Stand-in for the Facebook SDK's current-token lookup.
package auth;

import com.facebook.AccessToken;
import com.facebook.d_2;

public final class AccessTokenProvider {
    public static AccessToken currentAccessToken() {
        return d_2.f.getInstance().c;
    }
}
