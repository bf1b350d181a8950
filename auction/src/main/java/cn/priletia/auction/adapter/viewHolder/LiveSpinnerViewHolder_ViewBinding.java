/*
 * Fills the two view fields of a LiveSpinnerViewHolder from a row view and nulls them in unbind.
 * The target is dropped last, so calling unbind twice throws.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveSpinnerViewHolder_ViewBinding<T extends LiveSpinnerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveSpinnerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an IllegalStateException that names the quoted field.
    target.mIvLiveTitleGoods = Utils.findRequiredViewAsType(source, R.id.iv_live_title_goods, "field 'mIvLiveTitleGoods'", ImageView.class);
    target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding the same target twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLiveTitleGoods = null;
    target.mTvGoodsNumber = null;

    this.target = null;
  }
}
