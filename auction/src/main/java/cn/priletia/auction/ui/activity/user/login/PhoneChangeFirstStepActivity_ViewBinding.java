/*
 * Connects PhoneChangeFirstStepActivity to its layout. The constructor finds the phone TextView
 * and the clickable row in source, keeps the row, and routes its clicks to onViewClicked through a
 * debouncing listener. unbind undoes each of these steps.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class PhoneChangeFirstStepActivity_ViewBinding<T extends PhoneChangeFirstStepActivity> implements Unbinder {

    protected T target;

    private View phoneLayoutView;

    @UiThread
    public PhoneChangeFirstStepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'mUserPhoneTv'", TextView.class);
        phoneLayoutView = Utils.findRequiredView(source, R.id.user_phone_layout, "method 'onViewClicked'");
        phoneLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before it can touch views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserPhoneTv = null;

        // The anonymous listener holds target, so it is detached before the row reference is
        // dropped.
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;

        this.target = null;
    }
}
