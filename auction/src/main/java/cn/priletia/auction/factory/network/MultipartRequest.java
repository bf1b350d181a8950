/*
 * A POST request that decodes the JSON reply and hands it to the listener. The constructor fixes
 * the headers, keeps the file and the string-part map, and then calls buildMultipartEntity.
 * addStringBody writes into the same map object the caller passed in. That map must therefore be
 * mutable and not null, or the put call throws.
 */
package cn.priletia.auction.factory.network;

import android.text.TextUtils;

import cn.priletia.auction.GlobalContext;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest extends Request<JSONObject> {

	private static final String FILE_PART_NAME = "file";
    /**
     * Charset used to decode the reply when its Content-Type header names none.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

	private final Response.Listener<JSONObject> mListener;
	private final File mFilePart;
	private final Map<String, String> mStringPart;

	private Map<String, String> headers = new HashMap<>();

	public MultipartRequest(String url,
                            File file, Map<String, String> stringPart,
                            Response.Listener<JSONObject> listener,
							Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);

        headers.put("clientType", "ANDROID");
        // The raw token is added as Authorization only for a logged-in user with a non-empty
        // token. Otherwise the header is omitted.
        if (GlobalContext.getUSER() != null
                && !TextUtils.isEmpty(GlobalContext.getUSER().getToken())) {
            headers.put("Authorization", GlobalContext.getUSER().getToken());
        }

		mListener = listener;
		mFilePart = file;
		mStringPart = stringPart;
		buildMultipartEntity();
	}

	private void buildMultipartEntity() {
	}

	public void addStringBody(String param, String value) {
		mStringPart.put(param, value);
	}

	@Override
	public String getBodyContentType() {
		return "";
	}

	@Override
	public byte[] getBody() throws AuthFailureError {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		return bos.toByteArray();
	}

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The reply is decoded with the header charset, or utf-8 if none is named, and the whole
        // body is parsed as one JSON object. Cache metadata is taken from the response headers. An
        // unsupported charset or a body that is not a JSON object becomes a ParseError, which goes
        // to the error listener instead.
        try {
            String jsonString = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(
                    new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

	@Override
	protected void deliverResponse(JSONObject jsonObject) {
		// mListener is not null-checked, so a null listener throws here on a successful reply.
		mListener.onResponse(jsonObject);
	}

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
