/*
 * Answers whether any of the given permissions is not granted, using
 * ContextCompat.checkSelfPermission. The instance method passes its stored context to the static
 * one.
 */
package cn.com.syderix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查：true 表示缺少权限（未授予）。既可 new 出来用，也可直接调静态方法。
 */
public class PermissionChecker {

    private final Context mContext;

    public PermissionChecker(Context context) {
        // Keeps the application context, so an instance does not hold on to the Activity it was
        // created with.
        mContext = context.getApplicationContext();
    }

    public boolean lacksPermissions(String... permissions) {
        return lacksPermissions(mContext, permissions);
    }

    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first permission that is denied; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
