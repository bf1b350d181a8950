/*
 * Connects an OrderCustomerServiceViewHolder to its row view. The constructor assigns each of the
 * holder's eight annotated fields from the row view. unbind sets the same eight fields back to
 * null before forgetting the holder. Both lists must name the same fields, or a cleared holder
 * keeps a reference to a view.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderCustomerServiceViewHolder_ViewBinding<T extends OrderCustomerServiceViewHolder> implements Unbinder {
  protected T target;

  /**
   * UI thread only. Each lookup throws if the id is missing under source or the view is not of the
   * given class, and the message names the field. Lookups run in field order, so an early failure
   * leaves later fields unset.
   */
  @UiThread
  public OrderCustomerServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mTvStatusName'", TextView.class);
    target.mIvLotImage = Utils.findRequiredViewAsType(source, R.id.iv_lot_image, "field 'mIvLotImage'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mLlOrderBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_btn_layout, "field 'mLlOrderBtnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second call, since the last line of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvShopName = null;
    target.mTvStatusName = null;
    target.mIvLotImage = null;
    target.mTvOrderName = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mTvOrderStatus = null;
    target.mLlOrderBtnLayout = null;

    this.target = null;
  }
}
