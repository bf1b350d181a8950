package cn.priletia.auction.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验. Phone numbers come as area code, "-", number (e.g. "0086-13800000000"); a number
 * without an area code is taken as a mainland number.
 */
public class VerifyUtils {
    private static final String CHINA_AREA_CODE = "0086";
    private static final Pattern AREA_CODE = Pattern.compile("\\d{1,6}");
    private static final Pattern CHINA_MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern OTHER_PHONE = Pattern.compile("\\d{5,15}");
    private static final Pattern VERIFY_CODE = Pattern.compile("\\d{4,6}");
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * Mainland (0086) numbers must be 11 digits starting with 1, others 5 to 15 digits.
     */
    public static boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String area = CHINA_AREA_CODE;
        String number = phone.trim();
        int dash = number.indexOf('-');
        if (dash >= 0) {
            area = number.substring(0, dash);
            number = number.substring(dash + 1);
            if (!AREA_CODE.matcher(area).matches()) {
                return false;
            }
        }
        if (CHINA_AREA_CODE.equals(area)) {
            return CHINA_MOBILE.matcher(number).matches();
        }
        return OTHER_PHONE.matcher(number).matches();
    }

    /**
     * 短信验证码: 4 to 6 digits.
     */
    public static boolean isVerfityCode(String code) {
        return !TextUtils.isEmpty(code) && VERIFY_CODE.matcher(code).matches();
    }

    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text).matches();
    }
}
