package cn.priletia.auction.utils;

import android.content.Context;
import android.content.res.Resources;

import cn.priletia.auction.PrileTiaApplication;

/**
 * Small helpers: dp to pixels, the SMS-sent notice and the app foreground check.
 */
public class Utils {

    /**
     * dp to whole pixels with the screen density, rounded, e.g. 12 dp on a 3.0 screen is 36.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The notice shown after an SMS code was sent to a stored-form phone ("0086-13812345678"): the
     * area as "+86" and the number with its middle hidden, e.g. "验证码已发送至 +86 138****5678".
     */
    public static String getCombinationSmsStr(String phone, Context context) {
        String number = CommonUtil.parePhone(phone);
        if (number.length() >= 7) {
            number = number.substring(0, 3) + "****" + number.substring(number.length() - 4);
        }
        return "验证码已发送至 " + CommonUtil.pareArea(phone) + " " + number;
    }

    public static boolean isAppRunningForeground() {
        return CommonUtil.isAppOnForeground(PrileTiaApplication.getInstance());
    }
}
