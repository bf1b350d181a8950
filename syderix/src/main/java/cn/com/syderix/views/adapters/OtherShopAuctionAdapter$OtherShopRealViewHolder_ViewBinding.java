/*
 * Binds the one AuctionItemView that an OtherShopRealViewHolder draws its auction into. unbind
 * clears it and the target once, and a second call throws.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.AuctionItemView;

import com.zhenbaoshijie.R;

public class OtherShopAuctionAdapter$OtherShopRealViewHolder_ViewBinding<T extends OtherShopAuctionAdapter.OtherShopRealViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherShopAuctionAdapter$OtherShopRealViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the holder is built if aiv_root is missing or is not an AuctionItemView.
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
