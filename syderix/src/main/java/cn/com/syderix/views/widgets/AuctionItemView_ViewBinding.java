package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

/**
 * Binds the twelve @BindView fields of an AuctionItemView from its inflated view_auction_item, as
 * ButterKnife's processor would generate it (no processor runs in this build).
 */
public class AuctionItemView_ViewBinding<T extends AuctionItemView> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
    target.mLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mLive'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
    target.mOnlookersCountDes = Utils.findRequiredViewAsType(source, R.id.tv_onlooers_dis, "field 'mOnlookersCountDes'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
    target.mBidCountDes = Utils.findRequiredViewAsType(source, R.id.tv_bid_dis, "field 'mBidCountDes'", TextView.class);
    target.mRvAcutionGood = Utils.findRequiredViewAsType(source, R.id.rv_auction_good, "field 'mRvAcutionGood'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'mRefuse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuctionBg = null;
    target.mLive = null;
    target.mStatus = null;
    target.mAuctionName = null;
    target.mStoreName = null;
    target.mOnlookersCount = null;
    target.mOnlookersCountDes = null;
    target.mBidCount = null;
    target.mBidCountDes = null;
    target.mRvAcutionGood = null;
    target.mTime = null;
    target.mRefuse = null;

    this.target = null;
  }
}
