/*
 * Binds a TimingFragment's pager, indicator and two labels to its fields, and routes each label's
 * click to limitAuction or historyAuction. Each clickable view is also kept here so that unbind
 * can detach its listener. unbind nulls the fragment fields, removes the listeners and clears
 * target, and a second call throws.
 */
package cn.com.syderix.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleIndicator;

import com.zhenbaoshijie.R;

public class TimingFragment_ViewBinding<T extends TimingFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove this view's listener after the fragment's field has been cleared.
   */
  private View limitAuctionView;

  private View historyAuctionView;

  @UiThread
  public TimingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_limit_time, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_limit_auction, "field 'mLimitAuction' and method 'limitAuction'");
    target.mLimitAuction = Utils.castView(view, R.id.tv_limit_auction, "field 'mLimitAuction'", TextView.class);
    limitAuctionView = view;
    // The debouncing listener ignores a click that comes right behind another, so rapid taps turn
    // the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.limitAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limit_history_auction, "field 'mHistoryAuction' and method 'historyAuction'");
    target.mHistoryAuction = Utils.castView(view, R.id.tv_limit_history_auction, "field 'mHistoryAuction'", TextView.class);
    historyAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyAuction();
      }
    });
    target.mTitleSlidLineView = Utils.findRequiredViewAsType(source, R.id.title_slid_view, "field 'mTitleSlidLineView'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, and this check stops it before it touches the
    // nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mLimitAuction = null;
    target.mHistoryAuction = null;
    target.mTitleSlidLineView = null;

    // The listeners close over target, so detaching them keeps clicks from reaching a fragment
    // with null view fields.
    limitAuctionView.setOnClickListener(null);
    limitAuctionView = null;
    historyAuctionView.setOnClickListener(null);
    historyAuctionView = null;

    this.target = null;
  }
}
