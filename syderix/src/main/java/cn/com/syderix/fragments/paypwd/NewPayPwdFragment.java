/*
 * First entry of the new payment password. The shared step fragment handles the input, and this
 * class picks its layout and forwards the value to onNewPasswordEntered.
 */
package cn.com.syderix.fragments.paypwd;

import cn.com.syderix.callback.PayPwdCallback;

import com.zhenbaoshijie.R;

/**
 * 支付密码：输入新支付密码。
 */
public class NewPayPwdFragment extends PayPwdStepFragment {

    public static NewPayPwdFragment newInstance(PayPwdCallback callback) {
        NewPayPwdFragment fragment = new NewPayPwdFragment();
        // Writes the package-level field that the step fragment reads on click.
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_pay_pwd;
    }

    @Override
    protected void onPasswordEntered(PayPwdCallback callback, String password) {
        callback.onNewPasswordEntered(password);
    }
}
