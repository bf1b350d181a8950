/*
 * Finds the single AuctionItemView in the boutique auction row by id and clears it on unbind.
 * Construction throws if the id is missing or holds another view class. A second unbind throws.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AuctionItemView;

import com.zhenbaoshijie.R;

public class HomeBoutiqueAuctionAdapter$BoutiqueAuctionViewhoder_ViewBinding<T extends HomeBoutiqueAuctionAdapter.BoutiqueAuctionViewhoder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBoutiqueAuctionAdapter$BoutiqueAuctionViewhoder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAivRoot = Utils.findRequiredViewAsType(source, R.id.aiv_root, "field 'mAivRoot'", AuctionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAivRoot = null;

    this.target = null;
  }
}
