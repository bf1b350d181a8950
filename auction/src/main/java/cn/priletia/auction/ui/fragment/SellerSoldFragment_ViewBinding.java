/*
 * Binds a SellerSoldFragment's swipe-refresh layout and list from the view passed in, assigning
 * straight into the fragment's fields. unbind() clears them so the fragment keeps no views after
 * it.
 */
package cn.priletia.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.priletia.auction.R;

/**
 * Binds its swipe-refresh layout and list of SellerSoldFragment (its @BindView fields), as ButterKnife's
 * processor would, and clears them again on unbind.
 */
public class SellerSoldFragment_ViewBinding<T extends SellerSoldFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellerSoldFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the old views be garbage-collected while the fragment itself lives
    // on.
    target.mSwipeLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
