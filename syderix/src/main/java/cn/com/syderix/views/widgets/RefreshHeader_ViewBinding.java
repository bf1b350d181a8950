/*
 * Assigns RefreshHeader's icon and text fields from the inflated source by id, with a type check
 * that throws if an id is missing. unbind nulls both fields and the target, so a second call
 * throws.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class RefreshHeader_ViewBinding<T extends RefreshHeader> implements Unbinder {
    protected T target;

    @UiThread
    public RefreshHeader_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvLoading = null;
        target.mTvLoading = null;

        this.target = null;
    }
}
