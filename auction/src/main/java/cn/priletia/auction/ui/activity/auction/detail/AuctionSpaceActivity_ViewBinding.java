/*
 * Fills the annotated fields of AuctionSpaceActivity. The constructor finds the five required
 * views in the source view and reads the four strings from its resources. unbind clears the view
 * fields and the target reference and leaves the strings as they are.
 */
package cn.priletia.auction.ui.activity.auction.detail;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import com.quamelia.core.customview.MultipleStatusView;

public class AuctionSpaceActivity_ViewBinding<T extends AuctionSpaceActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  @UiThread
  public AuctionSpaceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field, so an id that is missing from the layout or has the wrong type
    // fails with that field's name.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mLayoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mLayoutBar'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerGoodsList = Utils.findRequiredViewAsType(source, R.id.recycler_goods_list, "field 'mRecyclerGoodsList'", RecyclerView.class);
    target.mLayoutPayView = Utils.findRequiredViewAsType(source, R.id.layout_pay_view, "field 'mLayoutPayView'", LinearLayout.class);

    // The strings are read once, here.
    Resources res = source.getResources();
    target.mTipsStr = res.getString(R.string.delete_address_title);
    target.mAffirmStr = res.getString(R.string.dialog_sure);
    target.mCancelStr = res.getString(R.string.dialog_cancel);
    target.mBondMsgStr = res.getString(R.string.bond_confirm_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusView = null;
    target.mLayoutBar = null;
    target.mSwipeLayout = null;
    target.mRecyclerGoodsList = null;
    target.mLayoutPayView = null;

    this.target = null;
  }
}
