/*
 * Binds the eight child views that a MyAuctionGoodViewHolder uses to show one auction good, and
 * clears them again on unbind. The constructor looks up each view in source by id and casts it to
 * the field's type. A missing id or a wrong view class fails while the holder is being built, not
 * later on first use. unbind sets every field back to null and then drops the target, so a binding
 * can be cleared only once.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class MyAuctionGoodAdapter$MyAuctionGoodViewHolder_ViewBinding<T extends MyAuctionGoodAdapter.MyAuctionGoodViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAuctionGoodAdapter$MyAuctionGoodViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup goes by resource id and the expected class, and the quoted field name is only
    // used in the error text if the view is missing. These ids must match the BindView annotations
    // on the holder.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mStartPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mMarketPrice'", TextView.class);
    target.mCbGood = Utils.findRequiredViewAsType(source, R.id.cb_good, "field 'mCbGood'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRoot'", RelativeLayout.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_good, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null below, so a second unbind on the same binding throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mName = null;
    target.mStartPrice = null;
    target.mMarketPrice = null;
    target.mCbGood = null;
    target.mRoot = null;
    target.mDelete = null;
    target.mCardView = null;

    this.target = null;
  }
}
