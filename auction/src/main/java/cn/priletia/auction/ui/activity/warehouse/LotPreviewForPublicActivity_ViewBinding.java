/*
 * Connects LotPreviewForPublicActivity's annotated fields to its layout and resources. The
 * constructor finds four required views by id in source, resolves three colors through the
 * context's theme and reads one string. unbind clears only the view fields and drops the target,
 * and a second call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.warehouse;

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

public class LotPreviewForPublicActivity_ViewBinding<T extends LotPreviewForPublicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LotPreviewForPublicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing or wrongly typed view fails with a message
    // pointing at that field.
    target.mRecyclerOtherLot = Utils.findRequiredViewAsType(source, R.id.recycler_other_lot, "field 'mRecyclerOtherLot'", RecyclerView.class);
    target.mLayoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'mLayoutBar'", LinearLayout.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", SwipeRefreshLayout.class);
    target.mLotPayView = Utils.findRequiredViewAsType(source, R.id.lot_detail_pay_view, "field 'mLotPayView'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors resolve against the source view's theme, so themed color resources give the theme's
    // value.
    target.mPhRed = Utils.getColor(res, theme, R.color.ph_red_gray);
    target.mPhYellowGray = Utils.getColor(res, theme, R.color.ph_yellow_gray);
    target.mPhGray = Utils.getColor(res, theme, R.color.ph_gray_999999);
    target.mLotErrorTips = res.getString(R.string.lot_detail_id_error);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared. The color ints and the string stay on the activity.
    target.mRecyclerOtherLot = null;
    target.mLayoutBar = null;
    target.mSwipeContent = null;
    target.mLotPayView = null;

    this.target = null;
  }
}
