/*
 * Links the update-cash activity's annotated fields to the same order-detail layout. The
 * constructor requires six containers: the five the detail screen uses, plus layout_update_view.
 * Each is cast to LinearLayout, and the white color is resolved with the view's theme. So the
 * shared layout must contain every one of these ids for this screen to open. unbind nulls the six
 * fields and its target reference, so a repeated call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * The target is the activity itself, or a subclass, whose package-visible fields are set directly.
 */
public class SellerOrderDetailUpdateCashActivity_ViewBinding<T extends SellerOrderDetailUpdateCashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SellerOrderDetailUpdateCashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mLayoutOderTimeView = Utils.findRequiredViewAsType(source, R.id.layout_order_time_view, "field 'mLayoutOderTimeView'", LinearLayout.class);
    target.mLayoutOrderSendAddressView = Utils.findRequiredViewAsType(source, R.id.layout_order_send_address_view, "field 'mLayoutOrderSendAddressView'", LinearLayout.class);
    target.mLayoutReturnGoodsView = Utils.findRequiredViewAsType(source, R.id.layout_return_goods_view, "field 'mLayoutReturnGoodsView'", LinearLayout.class);
    target.mLayoutOrderBtnView = Utils.findRequiredViewAsType(source, R.id.ll_order_btn_layout, "field 'mLayoutOrderBtnView'", LinearLayout.class);
    // The only id not bound by the detail screen's binding; it holds the amount-input view.
    target.mUpdateActionViewLayout = Utils.findRequiredViewAsType(source, R.id.layout_update_view, "field 'mUpdateActionViewLayout'", LinearLayout.class);

    Context context = source.getContext();
    target.mWhiteColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.ph_white);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrderView = null;
    target.mLayoutOderTimeView = null;
    target.mLayoutOrderSendAddressView = null;
    target.mLayoutReturnGoodsView = null;
    target.mLayoutOrderBtnView = null;
    target.mUpdateActionViewLayout = null;

    this.target = null;
  }
}
