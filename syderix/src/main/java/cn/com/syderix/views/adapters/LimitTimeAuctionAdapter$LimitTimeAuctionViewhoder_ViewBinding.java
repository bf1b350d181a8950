/*
 * Finds the seven views of a limit-time auction row inside the source view and writes them into
 * the matching fields of the holder, then nulls those fields on unbind. Construction must come
 * before unbind. Unbind works only once: it clears target, so a second call throws
 * IllegalStateException.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class LimitTimeAuctionAdapter$LimitTimeAuctionViewhoder_ViewBinding<T extends LimitTimeAuctionAdapter.LimitTimeAuctionViewhoder>
  implements Unbinder
{
  /**
   * Holder whose fields are filled here. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;
  
  @UiThread
  public LimitTimeAuctionAdapter$LimitTimeAuctionViewhoder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the quoted field name appears in the message.
    target.mAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mAuctionBg'", ImageView.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mStop'", TextView.class);
    target.mAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'mAuctionName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlookersCount = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_count, "field 'mOnlookersCount'", TextView.class);
    target.mBidCount = Utils.findRequiredViewAsType(source, R.id.tv_bid_count, "field 'mBidCount'", TextView.class);
    // The root is looked up as a CardView, so the layout must use that type for this id.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mRoot'", CardView.class);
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
    target.mBidCount = null;
    target.mRoot = null;
    this.target = null;
  }
}
