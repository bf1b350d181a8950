/*
 * Finds the boutique good holder's image, name, start price and card root by id, casting each to
 * its field's type, and clears all four on unbind. A missing id or a view of another class makes
 * construction throw. Only the first unbind succeeds; later calls throw because target is null.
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

public class HomeBoutiqueAucionGoodAdapter$BoutiqueAuctionGoodViewhoder_ViewBinding<T extends HomeBoutiqueAucionGoodAdapter.BoutiqueAuctionGoodViewhoder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBoutiqueAucionGoodAdapter$BoutiqueAuctionGoodViewhoder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mIvAuctionBg = Utils.findRequiredViewAsType(source, R.id.iv_auction_bg, "field 'mIvAuctionBg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mStartPrice'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'mRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuctionBg = null;
    target.mName = null;
    target.mStartPrice = null;
    target.mRoot = null;

    this.target = null;
  }
}
