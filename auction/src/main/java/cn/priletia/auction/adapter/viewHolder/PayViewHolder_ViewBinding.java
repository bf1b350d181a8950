/*
 * Fills a PayViewHolder's icon, name and description views from one row. unbind clears them again
 * and can run only once.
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

public class PayViewHolder_ViewBinding<T extends PayViewHolder> implements Unbinder {
  protected T target;

  /**
   * UI thread only. Each of the three lookups throws and names the field if its id is missing or
   * the view has another type.
   */
  @UiThread
  public PayViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'mIvPayIcon'", ImageView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPayIcon = null;
    target.mTvPayName = null;
    target.mTvPayDesc = null;

    this.target = null;
  }
}
