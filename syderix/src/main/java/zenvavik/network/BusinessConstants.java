/*
 * Builds the backend's HTTP, share and WebSocket base addresses and the headers sent with each API
 * call, choosing between a debug host and a release host. When the class loads, static
 * initializers derive the bases from the starting value of IS_RELEASE. Later, changeDebugOrRelease
 * flips the flag and calls setBaseUrl, which rewrites the mutable URL fields and then has Services
 * rebuild Retrofit so the service clients use the new base. Read addresses through getBaseUrl,
 * getShareUrl and getLiveWebsocketBaseUrl, because only the fields behind them change after a
 * switch.
 */
package zenvavik.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import zenvavik.account.AccountManager;
import zenvavik.service.Services;

public class BusinessConstants {

    public static final int ERROR_CODE_OK = 200;//请求成功
    public static final int ERROR_CODE_BUSINESS_ERROR = -1;//业务异常
    public static final int ERROR_CODE_LOGIN_FAIL = 300;//登录失败
    public static final int ERROR_CODE_BID_NOT_ENOUGH_DEPOIST = 400;//竞拍保证金不足

    private static final String HEADER_TOKEN = "token";
    private static final String API_VERSION_KEY = "api_version";
    private static final String API_VERSION = "1";
    public static boolean IS_RELEASE = false;//默认测试环境
    public static String URL_DEBUG = "203.0.113.10:8080";

    //正式环境地址
    public static String URL_RELEASE = "api.service.example";

    private static  final String HOST_DEBUG = URL_DEBUG+"/api/v2";
    private static final String HOST_RELEASE =  URL_RELEASE+"/api/v2";

    /**
     * Set once at class load from the starting IS_RELEASE value. Later toggles do not touch it;
     * they go through setBaseUrl instead.
     */
    private static final String HOST_SUF = IS_RELEASE ? HOST_RELEASE : HOST_DEBUG;
    private static final String HOST_WS_SUF = IS_RELEASE ? URL_RELEASE : URL_DEBUG;

    //请求头
    public static Map<String, String> getBusinessHeaders() {
        Map<String, String> headers = new HashMap<>();
        String accessToken = AccountManager.getInstance().getAccessToken();
        // With no token, the token header is left out, so the call carries only the content type
        // and API version headers.
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put(HEADER_TOKEN, accessToken);
        }
        headers.put("Content-Type", "application/json");
        headers.put(API_VERSION_KEY,API_VERSION);
        return headers;
    }

    //WebSocket 地址
    private static String WEBSOCKET_HOST = "ws://" + HOST_WS_SUF+"/";

    private static final String HOST = "http://" + HOST_SUF;


    //分享地址
    private static String BASE_SHARE_URL = "http://"+(IS_RELEASE ? URL_RELEASE: URL_DEBUG)+"/share/";

    private static String BASE_URL = mergerUrl(HOST, "");

    private static String SHARE_URL = mergerUrl( BASE_SHARE_URL,"");

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getShareUrl() {
        return SHARE_URL;
    }

    /**
     * 合并拼接url
     */
    public static String mergerUrl(String... urls) {
        // Joins the parts in order and adds no separators: mergerUrl("a/", "b") gives "a/b", and
        // no arguments give an empty string.
        final StringBuilder buffer = new StringBuilder();
        for (String url : urls) {
            buffer.append(url);
        }
        return buffer.toString();
    }

    /**
     * Returns the new mode, true once switched to release. The flag is set before setBaseUrl runs,
     * because setBaseUrl reads it.
     */
    public static boolean changeDebugOrRelease() {
        if (IS_RELEASE) {
            IS_RELEASE = false;
            setBaseUrl(URL_DEBUG);
        } else {
            IS_RELEASE = true;
            setBaseUrl(URL_RELEASE);
        }

        return IS_RELEASE;
    }

    public static void setBaseUrl(String url) {
        BASE_URL = mergerUrl("http://" + url+"/api/v2");
        WEBSOCKET_HOST = "ws://" + url+"/";

        // The share base comes from IS_RELEASE, not from url, so the flag must already hold the
        // target mode when this runs.
        BASE_SHARE_URL = "http://"+(IS_RELEASE ? URL_RELEASE: URL_DEBUG)+"/share/";
        SHARE_URL = mergerUrl( BASE_SHARE_URL,"");

        // Must run after BASE_URL is reassigned, because resetRetrofit reads getBaseUrl to build
        // the new Retrofit instance.
        Services.resetRetrofit();
    }



    /**
     * 直播WebSocket host
     */
    public static String getLiveWebsocketBaseUrl() {
        return WEBSOCKET_HOST;
    }

}
