/*
 * A POST request whose parameter map is returned by getParams as the request body. Its headers are
 * fixed at construction: a 30-second timeout, an ANDROID client tag and, when authorization is
 * requested, a Bearer token. The four-argument constructor always requests authorization.
 */
package cn.priletia.auction.factory.network;

import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DataStringRequest extends StringRequest {

    public static final int DEFAULT_TIMEOUT_MS = 30000;

    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> requestData = new HashMap<>();

    public DataStringRequest(
            boolean authorization,
            String url,
            Map<String, String> paramData,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener
    ) {
        super(Method.POST, url, listener, errorListener);
        // A null map keeps the empty default, so getParams never returns null.
        if (paramData != null) {
            requestData = paramData;
        }
        String accessToken = null;
        // The access_token entry is only read here and stays in the map, so it is also sent in the
        // body.
        if (paramData != null && paramData.containsKey("access_token")) {
            accessToken = paramData.get("access_token");
        }
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        headers.put("clientType", "ANDROID");
        if (authorization) {
            // The logged-in user's token takes priority, and access_token is the fallback. For
            // example, with no user and paramData {access_token=abc}, the header is
            // "Authorization: Bearer abc". With neither token, no Authorization header is sent.
            if (GlobalContext.getUSER() != null
                    && !TextUtils.isEmpty(GlobalContext.getUSER().getToken())) {
                headers.put("Authorization", "Bearer " + GlobalContext.getUSER().getToken());
            } else if (!TextUtils.isEmpty(accessToken)) {
                headers.put("Authorization", "Bearer " + accessToken);
            }
        }
    }

    public DataStringRequest(
            String url,
            Map<String, String> paramData,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener
    ) {
        this(true, url, paramData, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return requestData;
    }

}
