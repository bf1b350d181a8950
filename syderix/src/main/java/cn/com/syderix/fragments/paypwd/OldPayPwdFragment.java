/*
 * Entry of the current payment password. The shared step fragment handles the input, and this
 * class picks its layout and forwards the value to onOldPasswordEntered.
 */
package cn.com.syderix.fragments.paypwd;

import cn.com.syderix.callback.PayPwdCallback;

import com.zhenbaoshijie.R;

/**
 * 支付密码：输入当前支付密码（已设置过支付密码时的第一步）。
 */
public class OldPayPwdFragment extends PayPwdStepFragment {

    public static OldPayPwdFragment newInstance(PayPwdCallback callback) {
        OldPayPwdFragment fragment = new OldPayPwdFragment();
        // Writes the package-level field that the step fragment reads on click.
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_pay_pwd;
    }

    @Override
    protected void onPasswordEntered(PayPwdCallback callback, String password) {
        callback.onOldPasswordEntered(password);
    }
}
