/*
 * Passes every request through the Authenticator registered in RobuHttp. When that authenticator
 * flags the response as needing auth and login succeeds, the request is sent once more; when login
 * fails, onLoginFailed runs and the first response is returned.
 */
package dorrenex.http.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import dorrenex.http.Authenticator;
import dorrenex.http.RobuHttp;

/**
 * Decorate Requests and Responses via Authenticator, whether it's need to auth or not.
 *
 */
public class AuthenticationInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();
        Authenticator authenticator = RobuHttp.getAuthenticator();
        if (authenticator != null) {
            req = authenticator.auth(req);
        }

        Response res = chain.proceed(req);
        if (authenticator != null && authenticator.requireAuth(res)) {
            if (authenticator.login()) {
                // The first response is closed before the second proceed so its connection is
                // released. The retry passes the already decorated req through auth again.
                res.body().close();
                res = chain.proceed(authenticator.auth(req));
            }else{
                authenticator.onLoginFailed();
            }
        }
        return res;
    }
}
