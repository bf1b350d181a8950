/*
 * Fills the three section containers of the venue-editing screen from its layout and clears them
 * on unbind; a second unbind throws.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AddAuctionSpaceActivity_ViewBinding<T extends AddAuctionSpaceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddAuctionSpaceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RelativeLayout, which initView
    // relies on before building its section helpers.
    target.mLayoutActionImage = Utils.findRequiredViewAsType(source, R.id.layout_action_image, "field 'mLayoutActionImage'", RelativeLayout.class);
    target.mLayoutActionContent = Utils.findRequiredViewAsType(source, R.id.layout_action_content, "field 'mLayoutActionContent'", RelativeLayout.class);
    target.mLayoutAuctionLot = Utils.findRequiredViewAsType(source, R.id.layout_auction_lot, "field 'mLayoutAuctionLot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutActionImage = null;
    target.mLayoutActionContent = null;
    target.mLayoutAuctionLot = null;

    this.target = null;
  }
}
