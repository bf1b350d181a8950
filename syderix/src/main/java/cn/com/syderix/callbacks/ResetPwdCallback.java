/*
 * Two-step password reset contract: the page implements the two abstract methods, and the default
 * on*Input methods pass each fragment's input to them unchanged.
 */
package cn.com.syderix.callbacks;

/**
 * 重置登录密码两步的回调：修改登录密码页（PersonalEditLoginPwdActivity）实现，把自己交给两个步骤 fragment。
 * fragment 用 on*Input 的叫法，这些默认方法转给页面实现的方法。
 */
public interface ResetPwdCallback {

    /** 第一步：输入了验证码 */
    void onCodeVerified(String code);

    /** 第二步：输入并确认了新密码 */
    void onSubmitNewPassword(String password);

    default void onCodeInput(String code) {
        onCodeVerified(code);
    }

    default void onNewPwdInput(String password) {
        onSubmitNewPassword(password);
    }
}
