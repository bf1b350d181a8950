/*
 * Shared request-failure handler: shows the error message or a default text, and starts login for
 * NOT_LOGIN errors.
 */
package cn.com.syderix.error;

import android.text.TextUtils;

import cn.com.syderix.utils.ToastUtils;

import compat.http.ErrorType;
import compat.http.InvocationError;

import zenvavik.account.AccountManager;

/**
 * 请求失败的通用处理：提示错误消息；未登录时打开登录页
 */
public class ErrorHandler {

    public static void handle(InvocationError error) {
        if (error == null) {
            return;
        }
        String message = error.getMessage();
        // A null or empty message falls back to a fixed generic text.
        ToastUtils.show(TextUtils.isEmpty(message) ? "请求失败，请稍后再试" : message);
        // Login starts only for NOT_LOGIN and only when an AccountManager instance exists.
        if (error.getErrorType() == ErrorType.NOT_LOGIN && AccountManager.getInstance() != null) {
            AccountManager.getInstance().login();
        }
    }
}
