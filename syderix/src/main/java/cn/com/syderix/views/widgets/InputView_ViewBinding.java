/*
 * Wires an InputView's three bound fields to child views found by id in the given source, and
 * unbind clears them again. A missing id, or a view of the wrong class in the typed lookups, makes
 * binding throw.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class InputView_ViewBinding<T extends InputView> implements Unbinder {
    protected T target;

    @UiThread
    public InputView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
        target.mTvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'mTvDis'", TextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInput'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoot = null;
        target.mTvDis = null;
        target.mInput = null;

        this.target = null;
    }
}
