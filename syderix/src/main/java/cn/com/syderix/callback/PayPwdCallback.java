package cn.com.syderix.callback;

/**
 * 设置/修改支付密码各步骤的回调：支付密码页（PersonalEditPayPwdActivity）实现，步骤 fragment 在点下一步时调用。
 */
public interface PayPwdCallback {

    /** 输入了当前支付密码（只在已设置过支付密码时有这一步） */
    void onOldPasswordEntered(String password);

    /** 输入了新支付密码 */
    void onNewPasswordEntered(String password);

    /** 再次输入了新支付密码 */
    void onConfirmPasswordEntered(String password);
}
