package cn.priletia.auction;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat SDK handle used for WeChat login, pay and share. The Application calls init once.
 */
public class OtherLogin {

    /**
     * WeChat open-platform app id. The code names none, so this is a placeholder to be replaced by
     * the app's registered id.
     */
    public static final String WX_APP_ID = "wx0000000000000000";

    private static OtherLogin sInstance;

    private IWXAPI mWXApi;

    private OtherLogin() {
    }

    public static synchronized OtherLogin getInstance() {
        if (sInstance == null) {
            sInstance = new OtherLogin();
        }
        return sInstance;
    }

    /**
     * Creates the WeChat handle on the application context and registers the app id with WeChat.
     */
    public void init(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        mWXApi.registerApp(WX_APP_ID);
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }
}
