/*
 * Assigns ShowLoadErrorView's four view fields by id and routes clicks on tv_reload to the
 * target's reload method through a DebouncingOnClickListener. tv_reload is not kept as a field,
 * only as reloadView for unbinding. unbind nulls the fields, removes the listener and clears the
 * target; a second call throws.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class ShowLoadErrorView_ViewBinding<T extends ShowLoadErrorView> implements Unbinder {
    protected T target;

    /**
     * Holds the reload view only so unbind can detach its click listener.
     */
    private View reloadView;

    @UiThread
    public ShowLoadErrorView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLoadRoot = Utils.findRequiredViewAsType(source, R.id.fl_load_root, "field 'mLoadRoot'", FrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoading'", LinearLayout.class);
        target.mLoadFail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFail'", LinearLayout.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        // Found without a type check, because only its click listener is used.
        View view = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadRoot = null;
        target.mLoading = null;
        target.mLoadFail = null;
        target.mIvLoading = null;

        // Detaches the listener so a click after unbinding does not reach the target.
        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
