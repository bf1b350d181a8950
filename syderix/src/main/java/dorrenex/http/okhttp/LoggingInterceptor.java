package dorrenex.http.okhttp;

import android.util.Log;

import com.c.a.s;
import com.c.a.x;
import com.c.a.z;

import java.io.IOException;

import dorrenex.http.RobuHttp;

/**
 * Print some logs like request, response, cache ...
 *
 */
public class LoggingInterceptor implements s {
    @Override
    public z intercept(s.a_2 chain) throws IOException {
        x request = chain.b();

        if (!RobuHttp.DEBUG) {
            return chain.a(request);
        }

        long t1 = System.currentTimeMillis();
        Log.i("OkHttp", String.format("<%s> request %s %n%s",
                request.e(), request.b(), request.f()));

        z response = chain.a(request);

        long t2 = System.currentTimeMillis();
        long receivedMillis = getReceivedMillis(response, t2);
        // A receive time before this request started means the response came from cache. Example:
        // t1 = 5000 and a header of 3000 log "(cache)".
        boolean isFromCache = (receivedMillis < t1);
        Log.i("OkHttp", String.format(
                "[%d%s], Received response for %s in %dms%n%s",
                response.c(),
                (isFromCache ? "(cache)" : ""),
                response.a().b(),
                (t2 - t1),
                response.g()));
        return response;
    }

    private long getReceivedMillis(z response, long defaultValue) {
        try {
            String receivedMillisStr = response.b("OkHttp-Received-Millis");
            return Long.parseLong(receivedMillisStr);
        } catch (NumberFormatException e) {
            return defaultValue;
        }

    }

}
