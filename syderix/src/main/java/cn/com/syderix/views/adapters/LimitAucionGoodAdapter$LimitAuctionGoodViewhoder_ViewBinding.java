/*
 * Binds the image, name, price, bid-count, view-count and root views of a
 * LimitAuctionGoodViewhoder when ButterKnife binds it, and clears all six on unbind.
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

public class LimitAucionGoodAdapter$LimitAuctionGoodViewhoder_ViewBinding<T extends LimitAucionGoodAdapter.LimitAuctionGoodViewhoder> implements Unbinder {
  protected T target;

  @UiThread
  public LimitAucionGoodAdapter$LimitAuctionGoodViewhoder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mIvAuctionBg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mStartPrice'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
    target.mLooksCount = Utils.findRequiredViewAsType(source, R.id.tv_looks_count, "field 'mLooksCount'", TextView.class);
    // Only the root is fetched as a plain View, matching the holder's View field, but it must
    // still exist in the layout.
    target.mRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run once; the null target marks it cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuctionBg = null;
    target.mName = null;
    target.mStartPrice = null;
    target.mBidCount = null;
    target.mLooksCount = null;
    target.mRoot = null;

    this.target = null;
  }
}
