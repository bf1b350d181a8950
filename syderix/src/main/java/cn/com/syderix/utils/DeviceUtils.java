/*
 * Returns the device's ANDROID_ID from secure settings, or an empty string when the setting is
 * null.
 */
package cn.com.syderix.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识：ANDROID_ID（无需权限）。
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
