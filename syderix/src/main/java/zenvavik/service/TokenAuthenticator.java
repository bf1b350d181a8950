/*
 * Connects the app's login state to the HTTP layer. auth copies every business header, token
 * included, onto a rebuilt request. An HTTP 401 from either a raw OkHttp response or a Retrofit
 * response marks the call as needing authentication. On login failure it asks AccountManager to
 * log in again, and login always returns false.
 */
package zenvavik.service;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Map;

import zenvavik.account.AccountManager;
import zenvavik.network.BusinessConstants;

import dorrenex.http.Authenticator;

public class TokenAuthenticator implements Authenticator {


    @Override
    public Request auth(Request requset) {
        Map<String, String> headers = BusinessConstants.getBusinessHeaders();
        // builder.header replaces any existing value under the same name, so an old token header
        // is overwritten rather than duplicated.
        Request.Builder builder = requset.newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header( entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    public boolean requireAuth(Response response) {
        return response.code() == 401;
    }

    @Override
    public boolean requireAuth(retrofit.Response<?> response) {
        return response.code() == 401;
    }

    @Override
    public void onLoginFailed() {
        AccountManager.getInstance().login();

    }

    @Override
    public boolean login() {
        return false;
    }
}
