/*
 * Binds the order-detail screen's views and one color resource onto an OrderDetailActivity
 * instance, then releases those references on unbind. The constructor looks up five LinearLayout
 * containers in the source view by id and fails if any is missing or of the wrong type. It also
 * reads the white color through the source view's context theme. unbind may run only once, because
 * a second call finds target null and throws.
 */
package cn.priletia.auction.ui.activity.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Held until unbind clears it, and its null state marks the binding as released.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutOrderView = Utils.findRequiredViewAsType(source, R.id.layout_order_view, "field 'mLayoutOrderView'", LinearLayout.class);
    target.mLayoutOderTimeView = Utils.findRequiredViewAsType(source, R.id.layout_order_time_view, "field 'mLayoutOderTimeView'", LinearLayout.class);
    target.mLayoutOrderSendAddressView = Utils.findRequiredViewAsType(source, R.id.layout_order_send_address_view, "field 'mLayoutOrderSendAddressView'", LinearLayout.class);
    target.mLayoutReturnGoodsView = Utils.findRequiredViewAsType(source, R.id.layout_return_goods_view, "field 'mLayoutReturnGoodsView'", LinearLayout.class);
    target.mLayoutOrderBtnView = Utils.findRequiredViewAsType(source, R.id.ll_order_btn_layout, "field 'mLayoutOrderBtnView'", LinearLayout.class);
    // The color is read through the source view's context so the theme in effect for that view
    // applies.
    Context context = source.getContext();
    target.mWhiteColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.ph_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // mWhiteColor is a primitive int and keeps its value, since unbind clears only the view
    // references.
    target.mLayoutOrderView = null;
    target.mLayoutOderTimeView = null;
    target.mLayoutOrderSendAddressView = null;
    target.mLayoutReturnGoodsView = null;
    target.mLayoutOrderBtnView = null;

    this.target = null;
  }
}
