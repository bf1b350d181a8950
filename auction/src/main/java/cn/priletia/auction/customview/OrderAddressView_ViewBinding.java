/*
 * Wires each annotated field of an OrderAddressView to its view in a source hierarchy, and clears
 * them again later. The constructor looks up all eight views by id and expected class and throws
 * if one is missing or has the wrong type. unbind nulls the same fields and then drops the target,
 * so it can succeed only once per binding.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderAddressView_ViewBinding<T extends OrderAddressView>
        implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread; each description string names the field in the error raised when
     * its lookup fails.
     */
    @UiThread
    public OrderAddressView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'mTvSendType'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
        target.mTvBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_buyer_address, "field 'mTvBuyerAddress'", TextView.class);
        target.mTvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'mTvBuyerPhone'", TextView.class);
        target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'mSendLayout'", RelativeLayout.class);
        target.mTvNotSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_not_send_address, "field 'mTvNotSendAddress'", TextView.class);
        target.mLayoutOrderReturn = Utils.findRequiredViewAsType(source, R.id.layout_order_return, "field 'mLayoutOrderReturn'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSendType = null;
        target.mTvOrderStatus = null;
        target.mTvBuyerName = null;
        target.mTvBuyerAddress = null;
        target.mTvBuyerPhone = null;
        target.mSendLayout = null;
        target.mTvNotSendAddress = null;
        target.mLayoutOrderReturn = null;

        // Clearing target last is what lets a repeated call be detected by the check above.
        this.target = null;
    }
}
