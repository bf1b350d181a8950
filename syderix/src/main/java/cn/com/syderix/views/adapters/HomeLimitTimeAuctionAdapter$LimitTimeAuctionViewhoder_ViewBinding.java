/*
 * Wires the six views of a limit-time auction row into the holder's fields when ButterKnife binds
 * the holder, and clears them again on unbind. After unbind the instance cannot be reused.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class HomeLimitTimeAuctionAdapter$LimitTimeAuctionViewhoder_ViewBinding<T extends HomeLimitTimeAuctionAdapter.LimitTimeAuctionViewhoder> implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeLimitTimeAuctionAdapter$LimitTimeAuctionViewhoder_ViewBinding(T target, View source
  ) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing from the item
    // view or the view has another type, so the layout must contain all six ids.
    target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mStop'", TextView.class);
    target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuctionBg = null;
    target.mStop = null;
    target.mAuctionName = null;
    target.mStoreName = null;
    target.mOnlookersCount = null;
    target.mBidCount = null;

    this.target = null;
  }
}
