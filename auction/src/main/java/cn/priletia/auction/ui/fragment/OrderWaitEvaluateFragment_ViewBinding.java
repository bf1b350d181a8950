/*
 * Binds the fragment's swipe layout and order list fields to their views by id in the constructor,
 * and nulls them in unbind.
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

public class OrderWaitEvaluateFragment_ViewBinding<T extends OrderWaitEvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderWaitEvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mOrderRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mOrderRecycler = null;

    this.target = null;
  }
}
