/*
 * Fills the five view fields of a LiveGuestPriceViewHolder from a row view and clears them on
 * unbind. Each lookup is independent, so their order does not matter. unbind nulls the fields,
 * then the target, and a second call throws.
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

public class LiveGuestPriceViewHolder_ViewBinding<T extends LiveGuestPriceViewHolder> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public LiveGuestPriceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the quoted field if the id is missing or the view has
    // the wrong type.
    target.mIvGuestImg = Utils.findRequiredViewAsType(source, R.id.iv_guest_img, "field 'mIvGuestImg'", ImageView.class);
    target.mTvGuestNumber = Utils.findRequiredViewAsType(source, R.id.tv_guest_number, "field 'mTvGuestNumber'", TextView.class);
    target.mTvGuestPriceTime = Utils.findRequiredViewAsType(source, R.id.tv_guest_price_time, "field 'mTvGuestPriceTime'", TextView.class);
    target.mTvGuestStatus = Utils.findRequiredViewAsType(source, R.id.tv_guest_status, "field 'mTvGuestStatus'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  /**
   * Overrides must call this version so the fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvGuestImg = null;
    target.mTvGuestNumber = null;
    target.mTvGuestPriceTime = null;
    target.mTvGuestStatus = null;
    target.mTvPrice = null;

    this.target = null;
  }
}
