/*
 * Connects OrderDetailReturnView's @BindView fields to views inside a source view, and releases
 * them again. The constructor looks up each id with ButterKnife's Utils.findRequiredViewAsType,
 * which throws an exception naming the field when a view is missing or has another type. It stores
 * each result directly in the target's package-visible fields. unbind nulls those fields and the
 * stored target.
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

public class OrderDetailReturnView_ViewBinding<T extends OrderDetailReturnView> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public OrderDetailReturnView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    target.mTvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'mTvSendType'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    target.mTvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'mTvSendName'", TextView.class);
    target.mTvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'mTvBuyerPhone'", TextView.class);
    target.mTvBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_buyer_address, "field 'mTvBuyerAddress'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    target.mLayoutOrderReturn = Utils.findRequiredViewAsType(source, R.id.layout_order_return, "field 'mLayoutOrderReturn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutParent = null;
    target.mTvSendType = null;
    target.mTvOrderStatus = null;
    target.mTvBuyerName = null;
    target.mTvSendName = null;
    target.mTvBuyerPhone = null;
    target.mTvBuyerAddress = null;
    target.mTvOrderType = null;
    target.mTvAddAddress = null;
    target.mLayoutOrderReturn = null;

    this.target = null;
  }
}
