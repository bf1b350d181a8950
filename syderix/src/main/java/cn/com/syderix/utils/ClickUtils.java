/*
 * Keeps the last clicked view id and time in static fields shared by all callers, and reports a
 * double click when the same id is clicked twice within 500 ms.
 */
package cn.com.syderix.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 双击判断：同一个控件在间隔内被点了第二次。
 */
public class ClickUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 500;

    private static long sLastClickTime;
    private static int sLastViewId = View.NO_ID;

    public static boolean isDoubleClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Clicks on one view at t, t+300 and t+450 ms give false, true, false.
        boolean isDouble = v.getId() == sLastViewId && now - sLastClickTime < DOUBLE_CLICK_INTERVAL;
        sLastViewId = v.getId();
        // After a double click the next click starts a new pair.
        sLastClickTime = isDouble ? 0 : now;
        return isDouble;
    }
}
