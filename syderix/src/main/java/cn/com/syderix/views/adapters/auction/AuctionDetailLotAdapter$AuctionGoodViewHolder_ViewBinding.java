/*
 * Fills the seven view fields of an AuctionDetailLotAdapter row holder from the inflated item view
 * and clears them again in unbind. Each lookup is required, so a layout that lacks one of these
 * ids fails at bind time rather than at first use. No click listeners are attached, so unbind only
 * nulls fields. The ci_auction_lot_indicator view goes into mPbImage as a CircleIndicator.
 */
package cn.com.syderix.views.adapters.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleIndicator;
import cn.com.syderix.views.widgets.PraiseCountView;

import com.zhenbaoshijie.R;

public class AuctionDetailLotAdapter$AuctionGoodViewHolder_ViewBinding<T extends AuctionDetailLotAdapter.AuctionGoodViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionDetailLotAdapter$AuctionGoodViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // mRootView is looked up untyped and kept as a plain View, so no cast check applies to it.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mTvAuctionGoodName = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_name, "field 'mTvAuctionGoodName'", TextView.class);
    target.mVpAuctionGoodCycleImage = Utils.findRequiredViewAsType(source, R.id.vp_auction_good_cycle_image, "field 'mVpAuctionGoodCycleImage'", ViewPager.class);
    target.mPbImage = Utils.findRequiredViewAsType(source, R.id.ci_auction_lot_indicator, "field 'mPbImage'", CircleIndicator.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_view, "field 'mPraiseView'", PraiseCountView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated call sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mTvAuctionGoodName = null;
    target.mVpAuctionGoodCycleImage = null;
    target.mPbImage = null;
    target.mPraiseView = null;
    target.mStartTime = null;
    target.mStatus = null;

    this.target = null;
  }
}
