/*
 * Finds the root, title, value text and arrow of a NormalItemView by id in the source view and
 * assigns its four fields, checking the class of the three typed lookups; unbind nulls all four
 * fields and the target.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class NormalItemView_ViewBinding<T extends NormalItemView> implements Unbinder {
    protected T target;

    @UiThread
    public NormalItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mCountArrow = Utils.findRequiredViewAsType(source, R.id.tv_count_arrow, "field 'mCountArrow'", TextView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrow'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoot = null;
        target.mTitle = null;
        target.mCountArrow = null;
        target.mArrow = null;

        this.target = null;
    }
}
