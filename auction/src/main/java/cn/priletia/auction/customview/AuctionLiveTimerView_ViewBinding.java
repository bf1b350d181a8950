package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

/**
 * Binds the countdown digit of AuctionLiveTimerView (its @BindView field), as ButterKnife's processor
 * would, and clears it again on unbind.
 */
public class AuctionLiveTimerView_ViewBinding<T extends AuctionLiveTimerView> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionLiveTimerView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'mIvCountDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCountDown = null;

    this.target = null;
  }
}
