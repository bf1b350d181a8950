/*
 * Base for the payment password steps. Each subclass supplies a layout whose root is a PayPwdView,
 * plus a hook that hands the entered password to the matching callback method. onCreateView
 * inflates that layout; on a button click it checks the input, clears it, and then calls the hook.
 */
package cn.com.syderix.fragments.paypwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.syderix.callback.PayPwdCallback;
import cn.com.syderix.fragments.BaseFragment;
import cn.com.syderix.views.widgets.PayPwdView;

/**
 * 支付密码流程的一步：布局是一个 PayPwdView（说明文字和按钮文字写在布局里），
 * 输满 6 位点按钮后清空输入，把密码交给这一步对应的回调。
 */
abstract class PayPwdStepFragment extends BaseFragment {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Set by each subclass's newInstance; while it is null, clicks do nothing.
     */
    PayPwdCallback callback;

    protected abstract int getLayoutId();

    protected abstract void onPasswordEntered(PayPwdCallback callback, String password);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root view of the subclass layout to be a PayPwdView.
        final PayPwdView payPwdView = (PayPwdView) inflater.inflate(getLayoutId(), container, false);
        payPwdView.setBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = payPwdView.getInput();
                // 按钮在输满 6 位前不可用；这里再挡一次刚打开时的空输入
                if (callback == null || password.length() != PASSWORD_LENGTH) {
                    return;
                }
                // The password is already copied into a local, so clearing first leaves the field
                // empty if the flow returns to this step.
                payPwdView.clearInput();
                onPasswordEntered(callback, password);
            }
        });
        return payPwdView;
    }
}
