/*
 * Links MobileRegisterActivity to its layout: the constructor finds the title text and the pager
 * and stores them in the activity's fields, and sets click listeners that call back and
 * gotoProtocol. unbind reverses all of this and can only be called once.
 */
package cn.com.syderix.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.NoScrollViewPager;

import com.zhenbaoshijie.R;

public class MobileRegisterActivity_ViewBinding<T extends MobileRegisterActivity> implements
        Unbinder {
    protected T mTarget;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    private View viewBack;
    private View viewProtocol;

    @UiThread
    public MobileRegisterActivity_ViewBinding(final T target, View source) {
        mTarget = target;

        // The findRequired calls throw if the id is missing or has the wrong type, so binding
        // fails early instead of leaving null fields.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'",
                TextView.class);
        target.mVpReg = Utils.findRequiredViewAsType(source, R.id.vp_reg, "field 'mVpReg'",
                NoScrollViewPager.class);
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        // A debouncing listener ignores a click that comes right after another, so a quick double
        // tap does not call back twice.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.back();
            }
        });
        viewProtocol = Utils.findRequiredView(source, R.id.ll_protocol, "method 'gotoProtocol'");
        viewProtocol.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.gotoProtocol();
            }
        });
    }

    /**
     * Clears the fields and listeners. mTarget set to null marks the binding as used, so a second
     * call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mName = null;
        target.mVpReg = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;


        mTarget = null;
    }
}
