/*
 * Gives a SellerShopLiveFragment its list view from source and takes it away again on unbind(),
 * after which the binding cannot be reused.
 */
package cn.priletia.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * Binds the auction list of SellerShopLiveFragment (its @BindView field), as ButterKnife's
 * processor would, and clears it again on unbind.
 */
public class SellerShopLiveFragment_ViewBinding<T extends SellerShopLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SellerShopLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The list is looked up under the id evalute_mRecyclerView and must be a RecyclerView, or
    // construction fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.evalute_mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
