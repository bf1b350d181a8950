/*
 * Finds the eight views of a second-style limit-time auction row in the source view and stores
 * them in the holder's fields, then nulls them all on unbind. Unbind clears target too, so calling
 * it twice throws IllegalStateException.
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

public class LimitTimeAuctionAdapterV2$LimitTimeAuctionViewhoderV2_ViewBinding<T extends LimitTimeAuctionAdapterV2.LimitTimeAuctionViewhoderV2>
  implements Unbinder
{
  /**
   * Holder being filled; unbind sets it to null.
   */
  protected T target;
  
  @UiThread
  public LimitTimeAuctionAdapterV2$LimitTimeAuctionViewhoderV2_ViewBinding(T target, View source)
  {
    this.target = target;
    // Throws when the id is absent or the view isn't an ImageView, naming the field in the
    // message.
    target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mStop'", TextView.class);
    target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
    target.mAuctionGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_count, "field 'mAuctionGoodCount'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
    // The root is fetched untyped because the holder declares it as a plain View, so only its
    // presence is checked.
    target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mAuctionBg = null;
    target.mStop = null;
    target.mAuctionName = null;
    target.mStoreName = null;
    target.mOnlookersCount = null;
    target.mAuctionGoodCount = null;
    target.mBidCount = null;
    target.mRoot = null;
    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
