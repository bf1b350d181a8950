/*
 * Binds the pager view from the layout into the pay-password activity's mVpPayPwd field, and
 * clears that field on unbind; a second unbind throws IllegalStateException.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.NoScrollViewPager;

import com.zhenbaoshijie.R;

public class PersonalEditPayPwdActivity_ViewBinding<T extends PersonalEditPayPwdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PersonalEditPayPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at bind time if vp_pay_pwd is missing or has a different view type.
        target.mVpPayPwd = Utils.findRequiredViewAsType(source, R.id.vp_pay_pwd, "field 'mVpPayPwd'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVpPayPwd = null;

        this.target = null;
    }
}
