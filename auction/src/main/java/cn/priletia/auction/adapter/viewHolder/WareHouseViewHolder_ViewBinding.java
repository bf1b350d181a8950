/*
 * Binds eight views from an item layout into a WareHouseViewHolder and clears them again. The
 * constructor finds each view by id in source and writes it straight into the holder's fields, so
 * those fields must be non-private and in this package; unbind reverses every assignment.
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

public class WareHouseViewHolder_ViewBinding<T extends WareHouseViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the binding is already cleared; it
   * is protected so subclasses can reach it.
   */
  protected T target;

  @UiThread
  public WareHouseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the given type; the
    // quoted field text is used only in that error message.
    target.mIvRoundImage = Utils.findRequiredViewAsType(source, R.id.iv_round_image, "field 'mIvRoundImage'", ImageView.class);
    target.mTvToWare = Utils.findRequiredViewAsType(source, R.id.tv_to_ware, "field 'mTvToWare'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'", TextView.class);
    target.mTvHammer = Utils.findRequiredViewAsType(source, R.id.tv_hammer, "field 'mTvHammer'", TextView.class);
    target.mTvHammerPrice = Utils.findRequiredViewAsType(source, R.id.tv_hammer_price, "field 'mTvHammerPrice'", TextView.class);
    target.mTvStepPrice = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'mTvStepPrice'", TextView.class);
    target.mTvMakePrice = Utils.findRequiredViewAsType(source, R.id.tv_make_price, "field 'mTvMakePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRoundImage = null;
    target.mTvToWare = null;
    target.mTvDelete = null;
    target.mTvBabyName = null;
    target.mTvHammer = null;
    target.mTvHammerPrice = null;
    target.mTvStepPrice = null;
    target.mTvMakePrice = null;

    this.target = null;
  }
}
