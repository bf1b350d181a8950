package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LayoutActionLotPickView_ViewBinding<T extends LayoutActionLotPickView> implements Unbinder {
  protected T target;

  @UiThread
  public LayoutActionLotPickView_ViewBinding(T target, View source) {
    this.target = target;

    target.mLotPickView = Utils.findRequiredViewAsType(source, R.id.lot_pick_view, "field 'mLotPickView'", AuctionSpaceLotView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once cleared, further calls on the section fail until it is bound again.
    target.mLotPickView = null;

    this.target = null;
  }
}
