/*
 * Reads this app's versionCode from the PackageManager, returning 0 if its own package cannot be
 * found.
 */
package cn.com.syderix.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本号。
 */
public class AppVersionUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
