/*
 * A Volley JSON request whose header map is built once in the constructor. It sets a 30-second
 * retry timeout, marks the client as ANDROID, declares a JSON content type, and adds the logged-in
 * user's token when one is present. getHeaders returns this fixed map, so a token that changes
 * after construction is not picked up.
 */
package cn.priletia.auction.factory.network;

import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataJsonRequest extends JsonObjectRequest {
    /** The default socket timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    private Map<String, String> headers = new HashMap<>();

    public DataJsonRequest(
            int method,
            String url,
            JSONObject jsonRequest,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, jsonRequest, listener, errorListener);
        // Each attempt waits up to 30000 ms, and Volley's default retry count and backoff
        // multiplier apply.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        headers.put("clientType", "ANDROID");
        headers.put("Content-Type", "application/json");
        // The token is sent raw, with no Bearer prefix. With no user or an empty token, the
        // Authorization header is left out.
        if (GlobalContext.getUSER() != null
                && !TextUtils.isEmpty(GlobalContext.getUSER().getToken())) {
            headers.put("Authorization", GlobalContext.getUSER().getToken());
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
