/*
 * Tells whether the WeChat or Alipay app is on the device by looking up its package name.
 */
package cn.com.syderix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查微信、支付宝是否已安装。
 */
public class AppInstallChecker {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so that
     * exception gives the false answer; flags 0 asks for no extra details.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
