/*
 * Passes the context to AppInstallChecker.isWechatInstalled and returns its answer unchanged.
 */
package cn.com.syderix.utils;

import android.content.Context;

/**
 * Other name of {@link AppInstallChecker#isWechatInstalled}.
 */
public class PackageChecker {

    public static boolean isWeixinInstalled(Context context) {
        return AppInstallChecker.isWechatInstalled(context);
    }
}
