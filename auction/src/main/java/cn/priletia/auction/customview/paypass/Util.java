/*
 * Holds one static helper that turns dp into whole pixels using the device density.
 */
package cn.priletia.auction.customview.paypass;

import android.content.Context;

public class Util {

    /**
     * dp 转 px，四舍五入到整数像素。
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (dp * density + 0.5f);
    }
}
