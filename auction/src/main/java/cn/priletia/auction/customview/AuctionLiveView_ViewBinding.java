/*
 * Fills AuctionLiveView's SurfaceView and cover-image fields from a source view. No click
 * listeners are attached. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AuctionLiveView_ViewBinding<T extends AuctionLiveView> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionLiveView_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException with the quoted field
    // description.
    target.mAuctionLivePresenterView = Utils.findRequiredViewAsType(source, R.id.auction_live_presenter_view, "field 'mAuctionLivePresenterView'", SurfaceView.class);
    target.mAuctionLiveChatBackgroundView = Utils.findRequiredViewAsType(source, R.id.auction_live_chat_background_view, "field 'mAuctionLiveChatBackgroundView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAuctionLivePresenterView = null;
    target.mAuctionLiveChatBackgroundView = null;

    this.target = null;
  }
}
