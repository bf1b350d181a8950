/*
 * Second entry of the new payment password. The shared step fragment handles the input, and this
 * class only picks the confirm layout and forwards the six-digit value to
 * onConfirmPasswordEntered.
 */
package cn.com.syderix.fragments.paypwd;

import cn.com.syderix.callback.PayPwdCallback;

import com.zhenbaoshijie.R;

/**
 * 支付密码：再次输入新支付密码确认。
 */
public class ConfirmPayPwdFragment extends PayPwdStepFragment {

    public static ConfirmPayPwdFragment newInstance(PayPwdCallback callback) {
        ConfirmPayPwdFragment fragment = new ConfirmPayPwdFragment();
        // Writes the package-level field that the step fragment reads when the button is clicked.
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_pay_pwd;
    }

    @Override
    protected void onPasswordEntered(PayPwdCallback callback, String password) {
        callback.onConfirmPasswordEntered(password);
    }
}
