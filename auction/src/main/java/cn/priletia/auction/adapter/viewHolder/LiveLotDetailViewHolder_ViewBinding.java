/*
 * Fills the two view fields of a LiveLotDetailViewHolder from a row view and nulls them again in
 * unbind. The target is cleared last, so a second unbind throws.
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

public class LiveLotDetailViewHolder_ViewBinding<T extends LiveLotDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveLotDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the quoted field if the id is absent or the view has
    // another type.
    target.mTvOtherLotNumber = Utils.findRequiredViewAsType(source, R.id.tv_other_lot_number, "field 'mTvOtherLotNumber'", TextView.class);
    target.mIvOtherLot = Utils.findRequiredViewAsType(source, R.id.iv_other_lot, "field 'mIvOtherLot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOtherLotNumber = null;
    target.mIvOtherLot = null;

    this.target = null;
  }
}
