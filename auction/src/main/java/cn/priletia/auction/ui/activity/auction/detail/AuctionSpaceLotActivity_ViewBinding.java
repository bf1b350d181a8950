/*
 * Binds the activity's fields: it looks up four required views in the source view by id, resolves
 * three colors with the context's theme and loads one string. unbind clears the four view fields
 * and the target, while the colors and string stay set. A second unbind throws
 * IllegalStateException.
 */
package cn.priletia.auction.ui.activity.auction.detail;

import android.content.Context;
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

public class AuctionSpaceLotActivity_ViewBinding<T extends AuctionSpaceLotActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionSpaceLotActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so binding fails
    // fast on a layout that doesn't match.
    target.mRecyclerOtherLot = Utils.findRequiredViewAsType(source, R.id.recycler_other_lot, "field 'mRecyclerOtherLot'", RecyclerView.class);
    target.mLayoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mLayoutBar'", LinearLayout.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
    target.mLotPayView = Utils.findRequiredViewAsType(source, R.id.lot_detail_pay_view, "field 'mLotPayView'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mPhRed = Utils.getColor(res, theme, R.color.ph_red_gray);
    target.mPhYellowGray = Utils.getColor(res, theme, R.color.ph_yellow_gray);
    target.mPhGray = Utils.getColor(res, theme, R.color.ph_gray_999999);
    target.mLotErrorTips = res.getString(R.string.lot_detail_id_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerOtherLot = null;
    target.mLayoutBar = null;
    target.mSwipeContent = null;
    target.mLotPayView = null;

    this.target = null;
  }
}
