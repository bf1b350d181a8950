/*
 * Binds the eight views of a limited-time auction row: the background image, status, end time, bid
 * count, auction name, store name, onlooker count and lot count. Each is found by id and cast to
 * its field's type. unbind nulls them all. Any missing id or mismatched class makes construction
 * throw. Because unbind clears target, it may run only once.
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

public class HomeLimitSpecialAdapter$LimitTimeAuctionViewhoder_ViewBinding<T extends HomeLimitSpecialAdapter.LimitTimeAuctionViewhoder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLimitSpecialAdapter$LimitTimeAuctionViewhoder_ViewBinding(T target, View source) {
    this.target = target;

    // All eight lookups must succeed before the holder is usable; the first failure throws and
    // leaves the fields after it unset.
    target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
    target.mSpecialStatus = Utils.findRequiredViewAsType(source, R.id.limit_time_special_status, "field 'mSpecialStatus'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.limit_time_special_end_time, "field 'mEndTime'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.limit_time_special_bid_count, "field 'mBidCount'", TextView.class);
    target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
    target.mLotCount = Utils.findRequiredViewAsType(source, R.id.tv_lot_count, "field 'mLotCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuctionBg = null;
    target.mSpecialStatus = null;
    target.mEndTime = null;
    target.mBidCount = null;
    target.mAuctionName = null;
    target.mStoreName = null;
    target.mOnlookersCount = null;
    target.mLotCount = null;

    this.target = null;
  }
}
