/*
 * Binds the four price and detail TextViews of the auction-good dialog. The constructor looks up
 * each view by id in the source view and stores it in the dialog's fields. ButterKnife's lookup
 * fails with an exception when a view is missing or has the wrong type. unbind nulls those fields
 * and then the stored target, so it must follow the constructor and may run only once.
 */
package cn.com.syderix.views.widgets.dialog.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class LiveShowAuctionGoodDialog_ViewBinding<T extends LiveShowAuctionGoodDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LiveShowAuctionGoodDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mInitPrice = Utils.findRequiredViewAsType(source, R.id.tv_init_price, "field 'mInitPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mMarketPrice'", TextView.class);
    target.mPriceStep = Utils.findRequiredViewAsType(source, R.id.tv_price_step, "field 'mPriceStep'", TextView.class);
    target.mAuctionGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_auction_good_detail, "field 'mAuctionGoodDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInitPrice = null;
    target.mMarketPrice = null;
    target.mPriceStep = null;
    target.mAuctionGoodDetail = null;

    // Dropping the target is what makes the check above fire on the next call.
    this.target = null;
  }
}
