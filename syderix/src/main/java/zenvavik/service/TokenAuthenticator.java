package zenvavik.service;

import com.c.a.x;
import com.c.a.z;

import e.s;

import java.util.Map;

import zenvavik.account.AccountManager;
import zenvavik.network.BusinessConstants;

import dorrenex.http.Authenticator;

public class TokenAuthenticator implements Authenticator {


    @Override
    public x auth(x requset) {
        Map<String, String> headers = BusinessConstants.getBusinessHeaders();
        x.a_2 builder = requset.i();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.a( entry.getKey(), entry.getValue());
        }
        return builder.d();
    }

    @Override
    public boolean requireAuth(z response) {
        return response.c() == 401;
    }

    @Override
    public boolean requireAuth(s<?> response) {
        return response.b() == 401;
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
