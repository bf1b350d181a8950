/*
 * Binds SellerOrderFragment's two views: the constructor finds swipe_content and order_recycler in
 * the root view and writes them into the fragment's package-visible fields, failing if either is
 * missing or of the wrong type. unbind clears those fields and the stored target.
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

public class SellerOrderFragment_ViewBinding<T extends SellerOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellerOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mOrderRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mOrderRecycler = null;

    this.target = null;
  }
}
