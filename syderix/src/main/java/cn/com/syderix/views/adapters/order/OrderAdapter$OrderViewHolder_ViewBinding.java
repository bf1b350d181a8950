/*
 * Fills the eight view fields of an order row holder and wires a click on the row's root layout to
 * the holder's gotoOrderDetial handler. unbind undoes both: it clears the fields, detaches the
 * listener and drops the target, so it may run only once. The rootView field exists only so unbind
 * can reach the view that carries the listener.
 */
package cn.com.syderix.views.adapters.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class OrderAdapter$OrderViewHolder_ViewBinding<T extends OrderAdapter.OrderViewHolder> implements Unbinder {
    protected T target;

    private View rootView;

    @UiThread
    public OrderAdapter$OrderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from the row or has another view type,
        // and the quoted field or method name appears in the message.
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mPhoto'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mOrderNo'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoney'", TextView.class);
        target.mOrderMoneyRealpay = Utils.findRequiredViewAsType(source, R.id.tv_order_money_realpay, "field 'mOrderMoneyRealpay'", TextView.class);
        target.mOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mOrderState'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mAction'", TextView.class);

        rootView = Utils.findRequiredView(source, R.id.ll_root, "method 'gotoOrderDetial'");
        // The debouncing listener suppresses taps that arrive in quick succession, so a burst of
        // taps on the row leads to one gotoOrderDetial call.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoOrderDetial();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoto = null;
        target.mName = null;
        target.mOrderNo = null;
        target.mOrderTime = null;
        target.mOrderMoney = null;
        target.mOrderMoneyRealpay = null;
        target.mOrderState = null;
        target.mAction = null;

        // Detaching the listener stops a later click from calling into a holder whose fields have
        // already been set to null.
        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
