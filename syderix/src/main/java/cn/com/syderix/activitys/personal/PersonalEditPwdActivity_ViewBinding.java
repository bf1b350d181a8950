/*
 * Connects the two menu rows to their activity methods with ButterKnife click listeners. It keeps
 * both row views so unbind can detach the listeners, which stops the views from keeping a
 * reference to the activity.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class PersonalEditPwdActivity_ViewBinding<T extends PersonalEditPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear this row's listener.
     */
    private View editLoginPwdView;
    private View editPayPwdView;

    @UiThread
    public PersonalEditPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.rl_edit_loginpwd, "method 'gotoChangeLoginPwd'");
        editLoginPwdView = view;
        // ButterKnife's debouncing listener drops a second rapid tap, so one tap opens only one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoChangeLoginPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_paypwd, "method 'gotoChangePaypwd'");
        editPayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoChangePaypwd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are detached before the views are dropped, and the target is cleared last so a
        // repeated unbind is caught by the null check.
        editLoginPwdView.setOnClickListener(null);
        editLoginPwdView = null;
        editPayPwdView.setOnClickListener(null);
        editPayPwdView = null;

        this.target = null;
    }
}
