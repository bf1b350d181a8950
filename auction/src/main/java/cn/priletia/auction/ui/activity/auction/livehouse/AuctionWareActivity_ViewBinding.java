/*
 * Looks up an AuctionWareActivity's swipe layout, lot RecyclerView and commit TextView, and routes
 * clicks on the commit view to onViewClicked. unbind nulls the three fields, detaches the click
 * listener and drops the activity. A second call throws.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class AuctionWareActivity_ViewBinding<T extends AuctionWareActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit view after binding so unbind can remove the listener attached to it.
   */
  private View view2131297517;

  @UiThread
  public AuctionWareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerLot = Utils.findRequiredViewAsType(source, R.id.recycler_lot, "field 'mRecyclerLot'", RecyclerView.class);
    // Fetched as a plain View first because it serves both as the click source and, after a
    // checked cast, as the TextView field.
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'mTvBtnCommit' and method 'onViewClicked'");
    target.mTvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'mTvBtnCommit'", TextView.class);
    view2131297517 = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread, so a fast double tap commits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeLayout = null;
    target.mRecyclerLot = null;
    target.mTvBtnCommit = null;

    // The listener is detached before the reference is dropped, because the anonymous listener
    // holds the activity.
    view2131297517.setOnClickListener(null);
    view2131297517 = null;

    this.target = null;
  }
}
