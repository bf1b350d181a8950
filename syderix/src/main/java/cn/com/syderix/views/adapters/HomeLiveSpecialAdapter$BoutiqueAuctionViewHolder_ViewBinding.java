/*
 * Looks up the single live-special item view for a BoutiqueAuctionViewHolder when ButterKnife
 * binds it, and nulls that field again on unbind.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.LiveSpecialItemView;

import com.zhenbaoshijie.R;

public class HomeLiveSpecialAdapter$BoutiqueAuctionViewHolder_ViewBinding<T extends HomeLiveSpecialAdapter.BoutiqueAuctionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLiveSpecialAdapter$BoutiqueAuctionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if aiv_root is absent or is not a LiveSpecialItemView.
    target.mAivRoot = Utils.findRequiredViewAsType(source, R.id.aiv_root, "field 'mAivRoot'", LiveSpecialItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAivRoot = null;

    this.target = null;
  }
}
