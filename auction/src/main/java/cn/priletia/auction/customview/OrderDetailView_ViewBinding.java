/*
 * Binds each annotated view field of an OrderDetailView to its view in the given source by id, and
 * sets the fields back to null on unbind.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderDetailView_ViewBinding<T extends OrderDetailView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is missing or the view has another type,
    // so the layout must contain all eleven views.
    target.mRelativeContent = Utils.findRequiredViewAsType(source, R.id.relative_content, "field 'mRelativeContent'", RelativeLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    // The field is a plain View, so this one is found without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvBuyerImage = Utils.findRequiredViewAsType(source, R.id.iv_buyer_image, "field 'mIvBuyerImage'", ImageView.class);
    target.mIvShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'mIvShopImage'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mTvStatusName'", TextView.class);
    target.mIvLotImage = Utils.findRequiredViewAsType(source, R.id.iv_lot_image, "field 'mIvLotImage'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeContent = null;
    target.mTvOrderStatus = null;
    target.mViewLine = null;
    target.mIvBuyerImage = null;
    target.mIvShopImage = null;
    target.mTvShopName = null;
    target.mTvStatusName = null;
    target.mIvLotImage = null;
    target.mTvOrderName = null;
    target.mTvPrice = null;
    target.mTvTime = null;

    // Clearing target is what lets the check above reject repeat calls.
    this.target = null;
  }
}
