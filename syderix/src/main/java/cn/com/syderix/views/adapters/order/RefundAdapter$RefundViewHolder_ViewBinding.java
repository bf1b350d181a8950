/*
 * Fills the five view fields of a refund row holder from the inflated row and clears them on
 * unbind. The constructor throws if any id is missing from the row or has another view type.
 * unbind nulls every field and the target, so a second call fails with an exception.
 */
package cn.com.syderix.views.adapters.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class RefundAdapter$RefundViewHolder_ViewBinding<T extends RefundAdapter.RefundViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RefundAdapter$RefundViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These ids are the same ones the order row uses, so the refund row layout must also
        // contain iv_image, tv_name, tv_order_time, tv_order_money and tv_action.
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mPhoto'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mOrderTime'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mOrderMoney'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoto = null;
        target.mName = null;
        target.mOrderTime = null;
        target.mOrderMoney = null;
        target.mAction = null;

        this.target = null;
    }
}
