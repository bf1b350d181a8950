/*
 * Reports whether the system lets this app show notifications, through the support library's
 * NotificationManagerCompat.
 */
package cn.priletia.auction.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限检查：设置开拍提醒前先确认系统通知没有被关闭。
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
