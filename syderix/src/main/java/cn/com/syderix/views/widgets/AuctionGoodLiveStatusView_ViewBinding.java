/*
 * Binds an AuctionGoodLiveStatusView to its layout. The constructor stores four views in the
 * widget's fields and attaches click listeners that call gotoLive and setAlert on the widget. The
 * two clicked views are kept in this object so unbind can remove their listeners. After unbind the
 * widget's fields are null and taps on the buttons no longer reach it.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class AuctionGoodLiveStatusView_ViewBinding<T extends AuctionGoodLiveStatusView>
    implements Unbinder {
  protected T target;

  private View gotoLiveView;

  private View setAlertView;

  @UiThread
  public AuctionGoodLiveStatusView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'mLlLive'", LinearLayout.class);
    target.mLlSetAlert = Utils.findRequiredViewAsType(source, R.id.ll_set_alert, "field 'mLlSetAlert'", LinearLayout.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mTvAuctionStop = Utils.findRequiredViewAsType(source, R.id.tv_auction_stop, "field 'mTvAuctionStop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_live, "method 'gotoLive'");
    gotoLiveView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
    // the main thread, so a fast burst of taps reaches gotoLive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_alert, "method 'setAlert'");
    setAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAlert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one nulls target and the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlLive = null;
    target.mLlSetAlert = null;
    target.mStartTime = null;
    target.mTvAuctionStop = null;

    gotoLiveView.setOnClickListener(null);
    gotoLiveView = null;
    setAlertView.setOnClickListener(null);
    setAlertView = null;

    this.target = null;
  }
}
