/*
 * Reads the FLAG_DEBUGGABLE bit from the app's own ApplicationInfo, so the answer reflects how the
 * installed package was built.
 */
package cn.com.syderix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用状态：是否为可调试（debug）包。
 */
public class AppStateChecker {

    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
