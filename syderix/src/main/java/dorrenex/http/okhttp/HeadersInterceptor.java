package dorrenex.http.okhttp;

import com.c.a.s;
import com.c.a.x;
import com.c.a.z;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Decorate all headers of request via a Headers Map
 *
 */
public class HeadersInterceptor implements s {
    private final Map<String, String> headers;

    public HeadersInterceptor(Map<String, String> headers) {
        // Copies the map so later changes to the caller's map do not reach requests; a null map
        // throws NullPointerException here.
        this.headers = new HashMap<>();
        this.headers.putAll(headers);
    }

    @Override
    public z intercept(s.a_2 chain) throws IOException {
        x.a_2 builder = chain.b().i();
        for (Map.Entry<String, String> entry : this.headers.entrySet()){
            builder.a(entry.getKey(), entry.getValue());
        }
        return chain.a(builder.d());
    }
}
