/*
 * Links the order-detail activity's annotated fields to its layout. The constructor looks up each
 * of the five containers by id and casts it to LinearLayout, failing if any is absent, then
 * resolves the white color with the view's theme. unbind nulls the view fields and its own target,
 * so a second unbind throws; the color int is left as is.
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
 * Holding target lets unbind reach the activity's fields; it becomes null after unbinding.
 */
public class SellerOrderDetailActivity_ViewBinding<T extends SellerOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SellerOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has a different
    // view type.
    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mLayoutOderTimeView = Utils.findRequiredViewAsType(source, R.id.layout_order_time_view, "field 'mLayoutOderTimeView'", LinearLayout.class);
    target.mLayoutOrderSendAddressView = Utils.findRequiredViewAsType(source, R.id.layout_order_send_address_view, "field 'mLayoutOrderSendAddressView'", LinearLayout.class);
    target.mLayoutReturnGoodsView = Utils.findRequiredViewAsType(source, R.id.layout_return_goods_view, "field 'mLayoutReturnGoodsView'", LinearLayout.class);
    target.mLayoutOrderBtnView = Utils.findRequiredViewAsType(source, R.id.ll_order_btn_layout, "field 'mLayoutOrderBtnView'", LinearLayout.class);

    Context context = source.getContext();
    target.mWhiteColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.ph_white);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrderView = null;
    target.mLayoutOderTimeView = null;
    target.mLayoutOrderSendAddressView = null;
    target.mLayoutReturnGoodsView = null;
    target.mLayoutOrderBtnView = null;

    this.target = null;
  }
}
