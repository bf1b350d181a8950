/*
 * Converts using the system display density; dpToPx is another name for dp2px.
 */
package cn.com.syderix.utils;

import android.content.res.Resources;

/**
 * dp/px 换算（按屏幕密度）。
 */
public class DensityUtil {

    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating so the value rounds: 10 dp at density 2.75 is 27.5 px, which
        // gives 28.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
