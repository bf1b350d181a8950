/*
 * Times back presses per handler instance and finishes the activity only on a second press within
 * two seconds of the first.
 */
package cn.com.syderix.utils;

import android.app.Activity;
import android.os.SystemClock;

/**
 * 返回键处理：两秒内连按两次返回键才关闭界面，第一次只提示。
 */
public class BackPressHandler {

    private static final long EXIT_INTERVAL = 2000;

    private long mLastPressTime;

    public void handleBackPress(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        // 0 means there was no earlier press. Presses at 10000 and 11500 ms finish the activity;
        // presses at 10000 and 12500 ms only toast again.
        if (mLastPressTime != 0 && now - mLastPressTime < EXIT_INTERVAL) {
            mLastPressTime = 0;
            activity.finish();
        } else {
            mLastPressTime = now;
            ToastUtils.show("再按一次返回键退出");
        }
    }
}
