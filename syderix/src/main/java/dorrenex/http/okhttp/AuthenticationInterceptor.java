package dorrenex.http.okhttp;

import com.c.a.s;
import com.c.a.x;
import com.c.a.z;

import java.io.IOException;

import dorrenex.http.Authenticator;
import dorrenex.http.RobuHttp;

/**
 * Decorate Requests and Responses via Authenticator, whether it's need to auth or not.
 *
 */
public class AuthenticationInterceptor implements s {
    @Override
    public z intercept(s.a_2 chain) throws IOException {
        x req = chain.b();
        Authenticator authenticator = RobuHttp.getAuthenticator();
        if (authenticator != null) {
            req = authenticator.auth(req);
        }

        z res = chain.a(req);
        if (authenticator != null && authenticator.requireAuth(res)) {
            if (authenticator.login()) {
                // req is already decorated here, so auth runs on it a second time and must
                // tolerate that. Only one retry is made, and its response is returned whatever it
                // is.
                res = chain.a(authenticator.auth(req));
            }else{
                authenticator.onLoginFailed();
            }
        }
        return res;
    }
}
