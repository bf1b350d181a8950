/*
 * Fills the holder's image, name and start-price fields by finding each id in the inflated row and
 * casting it to the field's type, then clears those fields on unbind. ButterKnife.bind in the
 * holder's constructor creates this binding. A second unbind finds target already null and throws.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.OvalImageView;

import com.zhenbaoshijie.R;

public class AuctionDetailOtherGoodsAdapter$AuctionDetailOtherGoodsViewHolder_ViewBinding<T extends AuctionDetailOtherGoodsAdapter.AuctionDetailOtherGoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionDetailOtherGoodsAdapter$AuctionDetailOtherGoodsViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view there is another
    // type. The layout must therefore hold all three ids with matching view classes.
    target.mIvAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mIvAuctionBg'", OvalImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mStartPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuctionBg = null;
    target.mName = null;
    target.mStartPrice = null;

    this.target = null;
  }
}
