/*
 * Binds LiveAuctionFullScreenView's three text views, its colour and its five strings from the
 * source view's context, and clears the view fields again on unbind. Resource values are copied
 * once at bind time, so the target keeps those values until it is bound again.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LiveAuctionFullScreenView_ViewBinding<T extends LiveAuctionFullScreenView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveAuctionFullScreenView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted field
    // name is used in that error.
    target.mTvLotPriceNo = Utils.findRequiredViewAsType(source, R.id.tv_lot_price_no, "field 'mTvLotPriceNo'", TextView.class);
    target.mTvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'mTvStatusDesc'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mTranslation = Utils.getColor(res, theme, R.color.ph_translation);
    target.mLiveEnd = res.getString(R.string.live_end);
    target.mLiveStartTime = res.getString(R.string.live_start_time);
    target.mLiveNext = res.getString(R.string.live_next);
    target.mLiveOver = res.getString(R.string.live_voer);
    target.mBeginPrice = res.getString(R.string.live_begin_price);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three view fields are cleared; the colour and string fields keep their bound
    // values.
    target.mTvLotPriceNo = null;
    target.mTvStatusDesc = null;
    target.mTvCountDown = null;

    this.target = null;
  }
}
