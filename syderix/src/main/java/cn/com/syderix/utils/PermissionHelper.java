package cn.com.syderix.utils;

import android.content.Context;

/**
 * Other name of {@link PermissionChecker}.
 */
public class PermissionHelper extends PermissionChecker {

    public PermissionHelper(Context context) {
        super(context);
    }
}
