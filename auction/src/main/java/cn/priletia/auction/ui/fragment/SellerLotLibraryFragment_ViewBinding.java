/*
 * Assigns a SellerLotLibraryFragment's empty view and grid recycler from its root view, throwing
 * if either id is missing or has another type. unbind nulls both fields and may be called only
 * once.
 */
package cn.priletia.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SellerLotLibraryFragment_ViewBinding<T extends SellerLotLibraryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellerLotLibraryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyView = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
