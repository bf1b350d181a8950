/*
 * Assigns PayPwdView's four view fields from the inflated source by id, checking each view's type.
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong type, naming the field
 * in its message. unbind nulls those fields and the target, so a second call throws.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class PayPwdView_ViewBinding<T extends PayPwdView> implements Unbinder {
    /**
     * Null after unbind; this is the marker that the bindings are cleared.
     */
    protected T target;

    @UiThread
    public PayPwdView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'mTvDis'", TextView.class);
        target.mPayPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'mPayPwd'", PayPsdInputView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNext'", Button.class);
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDis = null;
        target.mPayPwd = null;
        target.mNext = null;
        target.mTvForget = null;

        this.target = null;
    }
}
