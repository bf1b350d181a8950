/*
 * The one-argument constructor binds against the activity window's decor view, so both ids are
 * searched in the whole activity layout; the two-argument form takes any root view. A missing id,
 * or a view of another class, makes findRequiredViewAsType throw with the field name in its
 * message.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * Binds the bill list and its pull-to-refresh layout of TradeDetailActivity (its @BindView fields),
 * as ButterKnife's processor would, and clears them again on unbind.
 */
public class TradeDetailActivity_ViewBinding<T extends TradeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TradeDetailActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerDetail'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerDetail = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
