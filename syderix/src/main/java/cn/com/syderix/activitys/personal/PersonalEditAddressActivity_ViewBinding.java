/*
 * Binds the address list screen's RecyclerView and load-error view into the target's fields, and
 * sends taps on the add button to addAddress. unbind reverses this once and throws on a second
 * call.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.ShowLoadErrorView;

import com.zhenbaoshijie.R;

public class PersonalEditAddressActivity_ViewBinding<T extends PersonalEditAddressActivity> implements Unbinder {
    protected T target;
    /**
     * The add button is the only view here with a listener to remove, so it is the only view kept.
     */
    private View addAddressView;

    @UiThread
    public PersonalEditAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
        target.mShowLoadErrorView = Utils.findRequiredViewAsType(source, R.id.show_load_error, "field 'mShowLoadErrorView'", ShowLoadErrorView.class);
        // The button has no field on the target, so this reference is the only one.
        View view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'addAddress'");
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvAddress = null;
        target.mShowLoadErrorView = null;

        addAddressView.setOnClickListener(null);
        addAddressView = null;

        target = null;
    }
}
