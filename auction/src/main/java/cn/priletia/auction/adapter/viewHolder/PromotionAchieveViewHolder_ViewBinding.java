/*
 * Sets a PromotionAchieveViewHolder's name, date and head-image fields from a row view. unbind
 * clears them along with its own holder reference.
 */
package cn.priletia.auction.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PromotionAchieveViewHolder_ViewBinding<T extends PromotionAchieveViewHolder> implements Unbinder {
  protected T target;

  /**
   * UI thread only. iv_head must be a CircleImageView, or the cast fails and throws with the field
   * name.
   */
  @UiThread
  public PromotionAchieveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown when unbind runs again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvDate = null;
    target.mIvHead = null;

    this.target = null;
  }
}
