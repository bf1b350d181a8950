/*
 * Lets Retrofit service methods return AutoLoginCall. Each underlying call is wrapped so that a
 * response the RobuHttp Authenticator flags as needing auth triggers a login and one retry on a
 * clone of the call. execute runs this inline. enqueue routes the result first through
 * AutoLoginCallback, which may retry, then through MainThreadCallback, which posts the final
 * outcome to the Android main thread. A failed login calls onLoginFailed and hands back the
 * original response.
 */
package dorrenex.http.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit.Call;
import retrofit.CallAdapter;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import dorrenex.http.Authenticator;
import dorrenex.http.RobuHttp;

/**
 * This adapter handles the {@link AutoLoginCall} return value type of Retrofit service methods.
 * Use {@link AutoLoginCall} as the return value type of an HTTP api to get automatic login and retry
 * when the response requires authentication.
 * <br> <hr>
 * <code>
 * <br>@GET(API_GET_TIME)
 * <br>AutoLoginCall&lt;String&gt; getDateTime();
 * <code/>
 * <br> <hr>
 */
public class AutoLoginCallAdapterFactory implements CallAdapter.Factory {

    @Override
    public CallAdapter<?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = Utils.getRawType(type);
        // Returning null tells Retrofit this factory doesn't handle the type, so other return
        // types fall through to other adapters.
        if (rawType != AutoLoginCall.class) {
            return null;
        }
        final Type responseType = Utils.getResponseType(type);
        return new CallAdapter<Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(final Call call) {
                return new AutoLoginCallImpl<>(call);
            }
        };
    }

    class AutoLoginCallImpl<T> implements AutoLoginCall<T> {

        private Call<T> adaptee;
        private volatile boolean canceled = false;
        private Authenticator authenticator;


        AutoLoginCallImpl(Call<T> adaptee) {
            // The authenticator is captured when the call is adapted, so a later setAuthenticator
            // doesn't affect this call. A null one disables the retry.
            authenticator = RobuHttp.getAuthenticator();
            this.adaptee = adaptee;
        }

        @Override
        public Response<T> execute() throws IOException {
            Response<T> res = adaptee.execute();
            return loginAndRetryIfNecessary(res);
        }

        private Response<T> loginAndRetryIfNecessary(Response<T> res) throws IOException {
            // Authenticate.
            if (authenticator != null && authenticator.requireAuth(res)) {
                // clone the previous call for the retry.
                adaptee = adaptee.clone();
                // check canceled flag.
                if (canceled) {
                    // A cancel that came before or during the first request must also reach the
                    // clone, because cancel() only reached the old adaptee.
                    adaptee.cancel();
                }
                // do login, then retry on success.
                if (authenticator.login()) {
                    // The retry runs synchronously on whatever thread delivered the first
                    // response.
                    res = adaptee.execute();
                } else {
                    authenticator.onLoginFailed();
                }
            }
            return res;
        }

        @Override
        public void enqueue(Callback<T> cb) {
            adaptee.enqueue(new AutoLoginCallback<>(new MainThreadCallback<>(cb), this));
        }

        @Override
        public void cancel() {
            canceled = true;
            adaptee.cancel();
        }

        @Override
        public Call<T> clone() {
            // The clone gets a fresh canceled flag and reads the current authenticator again.
            return new AutoLoginCallImpl<>(adaptee.clone());
        }
    }

    static class MainThreadCallback<T> implements Callback<T> {
        private static final Handler handler = new Handler(Looper.getMainLooper());

        private final Callback<T> delegate;

        MainThreadCallback(Callback<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(final Response<T> res, final Retrofit retrofit) {
            // Both callbacks post to the main looper, so the caller's callback runs on the Android
            // main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onResponse(res, retrofit);
                }
            });
        }

        @Override
        public void onFailure(final Throwable t) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onFailure(t);
                }
            });
        }
    }

    static class AutoLoginCallback<T> implements Callback<T> {
        private final Callback<T> delegate;
        private AutoLoginCallImpl<T> call;

        AutoLoginCallback(Callback<T> delegate, AutoLoginCallImpl<T> call) {
            this.delegate = delegate;
            this.call = call;
        }

        @Override
        public void onResponse(Response<T> res, Retrofit retrofit) {
            try {
                // An IOException from the retry is reported through onFailure, so the caller gets
                // a single outcome either way.
                delegate.onResponse(call.loginAndRetryIfNecessary(res), retrofit);
            } catch (IOException e) {
                onFailure(e);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            delegate.onFailure(t);
        }
    }
}
