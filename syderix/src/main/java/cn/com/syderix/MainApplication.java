/*
 * Starts the app's shared services once per process and exposes the running application through a
 * static instance. onCreate sets up the HTTP library with a token authenticator and the account
 * store, then applies an optional backend address read from a system property. It then registers
 * for push messages and, if a user is already logged in, makes that user's id the push alias
 * straight away. The WeChat API object is built only when first asked for. Tapping a push
 * notification opens the home screen in a new task.
 */
package cn.com.syderix;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.syderix.activitys.MainActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import velrivio.dfer.mipushlib.MiPushManager;

import zenvavik.account.AccountManager;
import zenvavik.network.BusinessConstants;
import zenvavik.service.TokenAuthenticator;

import dorrenex.http.RobuHttp;

/**
 * 应用入口：初始化网络库（带 token 认证）、账户存储、小米推送；提供微信 API
 */
public class MainApplication extends Application {

    /**
     * 后台地址设置：有值时（host:port）交给 BusinessConstants.setBaseUrl，分享页（URL_DEBUG）也指向它；没有时保留代码自己的地址
     */
    public static final String BACKEND_PROPERTY = "syderix.backend";

    /** 微信开放平台和小米推送的应用标识；源码里没有真实值，这里是占位 */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String MIPUSH_APP_ID = "0000000000000000000";
    private static final String MIPUSH_APP_KEY = "0000000000000";

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MainApplication sInstance;

    private IWXAPI wxApi;

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        // RobuHttp 要先有 context（缓存目录），Services 第一次使用时才建 OkHttp 客户端
        RobuHttp.init(this);
        RobuHttp.setAuthenticator(new TokenAuthenticator());
        AccountManager.init(this);

        // Read after the HTTP and account setup. A missing or empty property keeps the built-in
        // addresses; a set value replaces both the base URL and the share page address.
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (!TextUtils.isEmpty(backend)) {
            BusinessConstants.URL_DEBUG = backend;
            BusinessConstants.setBaseUrl(backend);
        }

        // Registration is started before the alias call below, so a logged-in user's alias is set
        // after the register request.
        MiPushManager.register(this, MIPUSH_APP_ID, MIPUSH_APP_KEY, new PushCallback());
        // Restores the alias on a cold start for a login that was kept from an earlier run.
        if (AccountManager.getInstance().isLoggedIn()) {
            setUserId(AccountManager.getInstance().getUserId());
        }
    }

    /**
     * 微信支付/登录用的 API，第一次用到时创建并注册
     */
    public IWXAPI getWxApi() {
        // The first call creates the API and registers the app id with it; later calls return the
        // same object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * 登录成功后把用户 id 设为推送别名，服务器就能推送给这个用户
     */
    public void setUserId(String userId) {
        // A null or empty id sets no alias at all.
        if (!TextUtils.isEmpty(userId)) {
            MiPushManager.setAlias(this, userId);
        }
    }

    /**
     * 推送事件：点开通知进入首页，其余事件不需要处理
     */
    private static class PushCallback implements MiPushManager.Callback {

        @Override
        public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        }

        @Override
        public void onNotificationMessageClicked(Context context, MiPushMessage message) {
            Intent intent = new Intent(context, MainActivity.class);
            // The callback's context need not be an activity, and starting an activity from a
            // non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        }

        @Override
        public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        }

        @Override
        public void onCommandResult(Context context, MiPushCommandMessage message) {
        }
    }
}
