/*
 * Starts the app: on creation it stores itself in a static field, sets up the DataFactory and, if
 * a backend address is supplied as a system property, points the factory at it, then initialises
 * the IM, push, customer-service, WeChat and QQ SDKs in a fixed order.
 */
package cn.priletia.auction;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.share.ShareUtil;
import com.meiqia.core.MQManager;
import com.netease.nimlib.sdk.NIMClient;

/**
 * 应用入口：初始化数据工厂（网络、数据库）和各第三方 SDK
 */
public class PrileTiaApplication extends Application {

    /**
     * 后台地址设置：有值时交给 DataFactory.setHostAddress，没有时保留代码自己的地址
     */
    public static final String BACKEND_PROPERTY = "auction.backend";

    private static PrileTiaApplication sInstance;

    public static PrileTiaApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object to any code that runs during the calls
        // below; before onCreate runs it returns null.
        sInstance = this;

        DataFactory.getInstance().initFactory(this);
        // Read only after initFactory, so a non-empty value replaces the address the factory set
        // up; a missing or empty property leaves that address in place.
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend != null && !backend.isEmpty()) {
            DataFactory.getInstance().setHostAddress(backend);
        }

        NIMClient.init(this);
        JPushInterface.init(this);
        MQManager.init(this);
        OtherLogin.getInstance().init(this);
        ShareUtil.getInstance().registerQQ(this);
    }
}
