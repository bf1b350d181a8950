/*
 * Looks up the bar layout, the swipe-refresh container and the goods RecyclerView in a source view
 * and stores them in an AuctionPreviewActivity's fields. unbind sets those fields back to null and
 * drops the held activity.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AuctionPreviewActivity_ViewBinding<T extends AuctionPreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // message names the field it was meant for.
    target.mLayoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mLayoutBar'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerGoodsList = Utils.findRequiredViewAsType(source, R.id.recycler_goods_list, "field 'mRecyclerGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutBar = null;
    target.mSwipeLayout = null;
    target.mRecyclerGoodsList = null;

    // The target is cleared last, so a second unbind call fails at the null check instead of
    // running again.
    this.target = null;
  }
}
