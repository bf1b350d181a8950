/*
 * Binds the deal record screen's three tab labels and its pager to the activity's fields, and
 * wires each label's tap to showAll, showOrder or showMargin. The constructor fills the fields
 * from the given root and keeps the three clickable views so unbind can detach their listeners.
 * unbind then clears the fields and fails on a second call.
 */
package cn.com.syderix.activitys.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class DealRecordActivity_ViewBinding<T extends DealRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind, which removes the listener from each of these views.
   */
  private View viewAll;

  private View viewBalance;

  private View viewMargin;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field or method if its id is
   * missing from source or its view is not a TextView or ViewPager. The activity never runs with
   * one of these fields null.
   */
  @UiThread
  public DealRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field mAll and the method showAll: the view is cast for the field
    // and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mAll' and method 'showAll'");
    target.mAll = Utils.castView(view, R.id.tv_all, "field 'mAll'", TextView.class);
    viewAll = view;
    // DebouncingOnClickListener ignores a second tap that comes in before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'mBalance' and method 'showOrder'");
    target.mBalance = Utils.castView(view, R.id.tv_balance, "field 'mBalance'", TextView.class);
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_margin, "field 'mMargin' and method 'showMargin'");
    target.mMargin = Utils.castView(view, R.id.tv_margin, "field 'mMargin'", TextView.class);
    viewMargin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMargin();
      }
    });
    // The pager has no click binding, so only its field is set.
    target.mVpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'mVpRecord'", ViewPager.class);
  }

  /**
   * Subclasses overriding this must call it. Listeners come off before the views are dropped, and
   * the target is cleared last so a repeat call hits the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAll = null;
    target.mBalance = null;
    target.mMargin = null;
    target.mVpRecord = null;

    viewAll.setOnClickListener(null);
    viewAll = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewMargin.setOnClickListener(null);
    viewMargin = null;

    this.target = null;
  }
}
