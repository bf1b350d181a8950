/*
 * Binds the eight child views of an OtherShopTimingViewHolder's card and clears them on unbind.
 * Seven lookups are cast to their field's type. A missing id or wrong class fails while the holder
 * is being built. unbind sets each field to null and then drops the target, so a second call
 * throws.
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

public class OtherShopAuctionAdapter$OtherShopTimingViewHolder_ViewBinding<T extends OtherShopAuctionAdapter.OtherShopTimingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherShopAuctionAdapter$OtherShopTimingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mStop'", TextView.class);
    target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
    target.mAuctionGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_count, "field 'mAuctionGoodCount'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
    // The root is looked up without a cast, because the holder keeps it only as a plain View for
    // its click listener.
    target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuctionBg = null;
    target.mStop = null;
    target.mAuctionName = null;
    target.mStoreName = null;
    target.mOnlookersCount = null;
    target.mAuctionGoodCount = null;
    target.mBidCount = null;
    target.mRoot = null;

    this.target = null;
  }
}
