/*
 * Generated ButterKnife binding for WareLotViewHolder: the constructor copies four views found by
 * id in source into the holder's fields, and unbind nulls those fields and its own target.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class WareLotViewHolder_ViewBinding<T extends WareLotViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WareLotViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all four ids.
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", RelativeLayout.class);
    target.mIvLotImage = Utils.findRequiredViewAsType(source, R.id.iv_lot_image, "field 'mIvLotImage'", ImageView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvGoodsNo = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'mTvGoodsNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutParent = null;
    target.mIvLotImage = null;
    target.mTvDelete = null;
    target.mTvGoodsNo = null;

    this.target = null;
  }
}
