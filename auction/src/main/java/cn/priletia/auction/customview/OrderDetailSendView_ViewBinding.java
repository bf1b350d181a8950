/*
 * Connects each view field of OrderDetailSendView to its view in the given layout and clears those
 * fields again. The constructor runs every lookup at once. findRequiredViewAsType fails with an
 * exception if an id is missing or has the wrong type, so the layout must contain all ten ids.
 * unbind sets every field to null and drops the target. It works once; a second call throws.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderDetailSendView_ViewBinding<T extends OrderDetailSendView> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, since it reads views from the inflated hierarchy.
   */
  @UiThread
  public OrderDetailSendView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the lookup fails.
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    target.mTvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'mTvSendType'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    target.mTvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'mTvBuyerPhone'", TextView.class);
    target.mTvBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_buyer_address, "field 'mTvBuyerAddress'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    target.mTvChangeExpress = Utils.findRequiredViewAsType(source, R.id.tv_change_express, "field 'mTvChangeExpress'", TextView.class);
    target.mLayoutOrderReturn = Utils.findRequiredViewAsType(source, R.id.layout_order_return, "field 'mLayoutOrderReturn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutParent = null;
    target.mTvSendType = null;
    target.mTvOrderStatus = null;
    target.mTvBuyerName = null;
    target.mTvBuyerPhone = null;
    target.mTvBuyerAddress = null;
    target.mTvOrderType = null;
    target.mTvAddAddress = null;
    target.mTvChangeExpress = null;
    target.mLayoutOrderReturn = null;

    // Dropping the target lets the view be collected and marks this binding as used.
    this.target = null;
  }
}
