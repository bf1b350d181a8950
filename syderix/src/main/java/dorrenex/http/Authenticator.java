package dorrenex.http;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Provides authorize functions.
 */
public interface Authenticator {
    /**
     * Do action login.
     *
     * @return true if login success. false otherwise.
     */
    boolean login();

    /**
     * Check where the response need to be authenticated.
     *
     * @param res Retrofit response
     * @return true if response need authorized. false otherwise.
     */
    boolean requireAuth(retrofit.Response<?> res);

    /**
     * Check where the response need to be authenticated.
     *
     * @param res OkHttp response.
     * @return true if response need authorized. false otherwise.
     */
    boolean requireAuth(Response res);

    /**
     * Auth the request and generate a new request will be used to auto-retry
     * when the first response requires authentication.
     *
     * @param req The request.
     * @return The decorated request.
     */
    Request auth(Request req);

    /**
     * do thing when login failed : clear sessioin token,client token,..
     */
    void onLoginFailed();
}
