/*
 * ButterKnife binding for TabView: the constructor finds the required title text view in the
 * source view and stores it in the target's field, and unbind clears that field and the target.
 * unbind works once; a second call throws IllegalStateException.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class TabView_ViewBinding<T extends TabView> implements Unbinder {
    protected T target;

    @UiThread
    public TabView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'mTabTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabTitle = null;

        this.target = null;
    }
}
