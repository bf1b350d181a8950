/*
 * Sets every entry of a fixed header map on each outgoing request before passing it down the
 * chain.
 */
package dorrenex.http.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Decorate all headers of request via a Headers Map
 *
 */
public class HeadersInterceptor implements Interceptor {
    private final Map<String, String> headers;

    public HeadersInterceptor(Map<String, String> headers) {
        // The given map is copied, so later changes to the caller's map don't reach requests.
        this.headers = new HashMap<>();
        this.headers.putAll(headers);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : this.headers.entrySet()){
            // header() replaces any existing values under the same name rather than adding one, so
            // the map wins over headers already on the request.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
