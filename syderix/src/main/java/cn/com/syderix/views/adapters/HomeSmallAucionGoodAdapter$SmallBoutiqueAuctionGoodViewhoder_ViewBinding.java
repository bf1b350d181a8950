/*
 * Binds and clears the one image field of a small auction-good holder. It is created during
 * ButterKnife.bind and is single-use, since unbind leaves target null.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.OvalImageView;

import com.zhenbaoshijie.R;

public class HomeSmallAucionGoodAdapter$SmallBoutiqueAuctionGoodViewhoder_ViewBinding<T extends HomeSmallAucionGoodAdapter.SmallBoutiqueAuctionGoodViewhoder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSmallAucionGoodAdapter$SmallBoutiqueAuctionGoodViewhoder_ViewBinding(T target,
      View source) {
    this.target = target;

    // The view at iv_auction_good_image must exist and be an OvalImageView; otherwise this throws
    // with the field name in the message.
    target.mIvAuctionGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_auction_good_image, "field 'mIvAuctionGoodImage'", OvalImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuctionGoodImage = null;

    this.target = null;
  }
}
