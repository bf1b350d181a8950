/*
 * Binds a RealTimeFragment's pager, indicator and two text labels to its fields, and links each
 * label's click to a method on the fragment. The constructor finds each required view in source by
 * id and casts it to its field's type. It also keeps the two clickable views in this object so
 * that unbind can remove their listeners later. unbind clears the fragment fields, the listeners
 * and then target, and it may run only once.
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

public class RealTimeFragment_ViewBinding<T extends RealTimeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener, because the fragment field alone gives no route
   * back to it after being nulled.
   */
  private View appointmentAuctionView;

  private View historyAuctionView;

  @UiThread
  public RealTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_real_time, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_auction, "field 'mAppointmentAuction' and method 'appointmentAuction'");
    target.mAppointmentAuction = Utils.castView(view, R.id.tv_appointment_auction, "field 'mAppointmentAuction'", TextView.class);
    appointmentAuctionView = view;
    // The debouncing listener drops a click that arrives right behind another, so a quick double
    // tap calls appointmentAuction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appointmentAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_auction, "field 'mHistoryAuction' and method 'historyAuction'");
    target.mHistoryAuction = Utils.castView(view, R.id.tv_history_auction, "field 'mHistoryAuction'", TextView.class);
    historyAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyAuction();
      }
    });
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.real_time_ci, "field 'mCircleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding already cleared, so a second call fails here before it touches
    // the listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mAppointmentAuction = null;
    target.mHistoryAuction = null;
    target.mCircleIndicator = null;

    // The listeners capture the final target, so leaving them attached would let a later click
    // reach a fragment whose view fields are null.
    appointmentAuctionView.setOnClickListener(null);
    appointmentAuctionView = null;
    historyAuctionView.setOnClickListener(null);
    historyAuctionView = null;

    this.target = null;
  }
}
