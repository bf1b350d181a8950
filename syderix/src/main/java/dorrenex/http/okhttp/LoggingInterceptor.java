/*
 * Logs each request's method, URL and headers, then the response code, total time and headers
 * under the "OkHttp" tag, but only while RobuHttp.DEBUG is set. The time the response was
 * received, read from a response header, is compared with the request's start time to mark cached
 * responses.
 */
package dorrenex.http.okhttp;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import dorrenex.http.RobuHttp;

/**
 * Print some logs like request, response, cache ...
 *
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // DEBUG is read on every request, so changing it affects clients that already exist.
        if (!RobuHttp.DEBUG) {
            return chain.proceed(request);
        }

        long t1 = System.currentTimeMillis();
        Log.i("OkHttp", String.format("<%s> request %s %n%s",
                request.method(), request.url(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.currentTimeMillis();
        long receivedMillis = getReceivedMillis(response, t2);
        // A receive time before this request started means the response came from cache. Example:
        // t1 = 5000 and a header of 3000 log "(cache)".
        boolean isFromCache = (receivedMillis < t1);
        Log.i("OkHttp", String.format(
                "[%d%s], Received response for %s in %dms%n%s",
                response.code(),
                (isFromCache ? "(cache)" : ""),
                response.request().url(),
                (t2 - t1),
                response.headers()));
        return response;
    }

    /**
     * A missing or non-numeric header makes Long.parseLong throw NumberFormatException, so the end
     * time is returned instead; that value is never below the start time, so the response is not
     * marked as cached.
     */
    private long getReceivedMillis(Response response, long defaultValue) {
        try {
            String receivedMillisStr = response.header("OkHttp-Received-Millis");
            return Long.parseLong(receivedMillisStr);
        } catch (NumberFormatException e) {
            return defaultValue;
        }

    }

}
