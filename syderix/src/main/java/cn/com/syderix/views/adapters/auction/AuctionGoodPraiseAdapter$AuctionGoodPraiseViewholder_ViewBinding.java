/*
 * Generated ButterKnife binding for the praise row holder: the constructor finds iv_praise_head in
 * the row view and stores it in the holder as a CircleImageView, and unbind clears that field and
 * then drops the holder.
 */
package cn.com.syderix.views.adapters.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

public class AuctionGoodPraiseAdapter$AuctionGoodPraiseViewholder_ViewBinding<T extends AuctionGoodPraiseAdapter.AuctionGoodPraiseViewholder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionGoodPraiseAdapter$AuctionGoodPraiseViewholder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPraiseHead = Utils.findRequiredViewAsType(source, R.id.iv_praise_head, "field 'mIvPraiseHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPraiseHead = null;

    this.target = null;
  }
}
