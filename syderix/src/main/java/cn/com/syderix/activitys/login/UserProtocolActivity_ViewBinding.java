/*
 * Sets UserProtocolActivity's web view field from the layout in the constructor, and clears it in
 * unbind, which can only be called once.
 */
package cn.com.syderix.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.StateWebView;

import com.zhenbaoshijie.R;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> implements Unbinder {
    protected T mTarget;

    @UiThread
    public UserProtocolActivity_ViewBinding(T target, View source) {
        mTarget = target;

        // Throws if the layout has no view with this id, or it is not a StateWebView.
        target.mStateWebView = Utils.findRequiredViewAsType(source, R.id.web_contentView,
                "field 'mStateWebView'", StateWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = mTarget;
        // A second call finds mTarget null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStateWebView = null;

        mTarget = null;
    }
}
