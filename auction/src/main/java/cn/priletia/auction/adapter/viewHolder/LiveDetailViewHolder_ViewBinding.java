/*
 * Fills the six view fields of a LiveDetailViewHolder from a row view and later clears them. The
 * constructor resolves and type-checks each id under source. unbind nulls the same fields and then
 * drops the target, so a second unbind fails.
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

public class LiveDetailViewHolder_ViewBinding<T extends LiveDetailViewHolder> implements Unbinder {
  /**
   * Null after unbind; the null check uses it to reject a repeated call.
   */
  protected T target;

  @UiThread
  public LiveDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the quoted field when the id is absent or the view is
    // not an ImageView; later fields are then left unset.
    target.mIvLotGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_lot_goods_img, "field 'mIvLotGoodsImg'", ImageView.class);
    target.mTvGoodsNo = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'mTvGoodsNo'", TextView.class);
    target.mTvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'mTvPageCount'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mTvStartPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version to release the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLotGoodsImg = null;
    target.mTvGoodsNo = null;
    target.mTvPageCount = null;
    target.mTvGoodsName = null;
    target.mTvStartPrice = null;
    target.mTvPrice = null;

    // Cleared only after every field is nulled.
    this.target = null;
  }
}
