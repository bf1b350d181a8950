/*
 * Finds the activity's four views in the given root view and stores them in its fields, and unbind
 * sets those fields back to null. Every lookup is required, so a missing view id fails as soon as
 * binding runs.
 */
package cn.com.syderix.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.NoScrollViewPager;
import cn.com.syderix.views.widgets.live.BidView;
import cn.com.syderix.views.widgets.live.DealFinishView;

import com.zhenbaoshijie.R;

public class TimingActivity_ViewBinding<T extends TimingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVirtualStatusBar = Utils.findRequiredView(source, R.id.virtual_status_bar, "field 'mVirtualStatusBar'");
    // The typed lookups also check each view's class against the field type.
    target.mVpTiming = Utils.findRequiredViewAsType(source, R.id.vp_timing, "field 'mVpTiming'", NoScrollViewPager.class);
    target.mBidView = Utils.findRequiredViewAsType(source, R.id.bidview, "field 'mBidView'", BidView.class);
    target.mDealFinishView = Utils.findRequiredViewAsType(source, R.id.deal_finish_view, "field 'mDealFinishView'", DealFinishView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVirtualStatusBar = null;
    target.mVpTiming = null;
    target.mBidView = null;
    target.mDealFinishView = null;

    this.target = null;
  }
}
