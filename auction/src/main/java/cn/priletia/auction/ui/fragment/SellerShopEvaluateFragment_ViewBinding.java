/*
 * Connects a SellerShopEvaluateFragment to the review list and empty view found by id under
 * source. The fragment reaches them through its own fields until unbind() sets those fields back
 * to null.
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

/**
 * Binds the review list and empty view of SellerShopEvaluateFragment (its @BindView fields), as
 * ButterKnife's processor would, and clears them again on unbind.
 */
public class SellerShopEvaluateFragment_ViewBinding<T extends SellerShopEvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellerShopEvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.evalute_mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyView = null;

    // Nulled last, after the fields, so a later unbind() hits the check above and throws rather
    // than clearing again.
    this.target = null;
  }
}
