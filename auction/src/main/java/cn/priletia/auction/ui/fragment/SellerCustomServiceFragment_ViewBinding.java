/*
 * Assigns a SellerCustomServiceFragment's swipe refresh layout and order recycler from its root
 * view, throwing if either id is missing or has another type. unbind nulls both fields and may be
 * called only once.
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

public class SellerCustomServiceFragment_ViewBinding<T extends SellerCustomServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellerCustomServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mOrderRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mOrderRecycler = null;

    this.target = null;
  }
}
