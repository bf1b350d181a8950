/*
 * Validates phone and login input and returns false at the first failing check. When showToast is
 * true it toasts that check's reason, so at most one message appears per call.
 */
package cn.com.syderix.utils;

import android.text.TextUtils;

/**
 * 输入校验；showToast 为 true 时把不通过的原因提示出来。
 */
public class ValidateUtils {

    public static boolean checkMobile(String mobile, boolean showToast) {
        if (TextUtils.isEmpty(mobile)) {
            if (showToast) {
                ToastUtils.show("请输入手机号");
            }
            return false;
        }
        if (!NumberFormatter.isPhoneNumber(mobile)) {
            if (showToast) {
                ToastUtils.show("手机号格式不正确");
            }
            return false;
        }
        return true;
    }

    public static boolean checkLogin(String mobile, String password, boolean showToast) {
        // The phone is checked before the password, so an empty password is only reported once the
        // number passes both phone checks.
        if (!checkMobile(mobile, showToast)) {
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            if (showToast) {
                ToastUtils.show("请输入密码");
            }
            return false;
        }
        return true;
    }
}
