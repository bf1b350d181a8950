/*
 * Fills MobileBindActivity's pager field from the layout on construction and clears it in unbind,
 * which throws if called a second time.
 */
package cn.com.syderix.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.NoScrollViewPager;

import com.zhenbaoshijie.R;

public class MobileBindActivity_ViewBinding<T extends MobileBindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MobileBindActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if vp_reg is missing from source or is not a NoScrollViewPager.
        target.mVpPhoneBind = Utils.findRequiredViewAsType(source, R.id.vp_reg, "field 'mVpPhoneBind'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVpPhoneBind = null;
        // Nulling target marks the binding as cleared for the check above.
        this.target = null;
    }
}
