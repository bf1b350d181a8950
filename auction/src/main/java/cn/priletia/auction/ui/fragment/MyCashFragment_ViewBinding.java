/*
 * Connects MyCashFragment's annotated fields and its single click method to the layout. The
 * constructor requires the about icon, four amount views and two action views to exist with the
 * expected types. Four views, including the pay-password row that has no field, get a debouncing
 * listener that passes the clicked view to onViewClicked. That method then switches on its id. The
 * four dialog strings are read from resources at bind time. unbind nulls every view field and
 * detaches all four listeners, and it can run only once.
 */
package cn.priletia.auction.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class MyCashFragment_ViewBinding<T extends MyCashFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clicked view only so unbind can later detach its listener.
   */
  private View view2131296672;

  private View view2131297207;

  private View view2131296389;

  private View view2131297093;

  @UiThread
  public MyCashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The icon is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_about, "field 'mIvAbout' and method 'onViewClicked'");
    target.mIvAbout = Utils.castView(view, R.id.iv_about, "field 'mIvAbout'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onViewClicked can tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // These four amount views only display text and get no listener.
    target.mPropertyCashUserAmount = Utils.findRequiredViewAsType(source, R.id.property_cash_user_amount, "field 'mPropertyCashUserAmount'", TextView.class);
    target.mCashTotalTv = Utils.findRequiredViewAsType(source, R.id.cash_total_tv, "field 'mCashTotalTv'", TextView.class);
    target.mCashIntoTv = Utils.findRequiredViewAsType(source, R.id.cash_into_tv, "field 'mCashIntoTv'", TextView.class);
    target.mCashOutTv = Utils.findRequiredViewAsType(source, R.id.cash_out_tv, "field 'mCashOutTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_layout, "field 'mRechargeLayout' and method 'onViewClicked'");
    target.mRechargeLayout = Utils.castView(view, R.id.recharge_layout, "field 'mRechargeLayout'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_layout, "field 'mCashLayout' and method 'onViewClicked'");
    target.mCashLayout = Utils.castView(view, R.id.cash_layout, "field 'mCashLayout'", TextView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay-password row is looked up solely for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.pay_pass_layout, "method 'onViewClicked'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dialog strings are copied into the fragment once here and are not cleared by unbind.
    Resources res = source.getResources();
    target.mDialogTitle = res.getString(R.string.dialog_real_name_title);
    target.mDialogContext = res.getString(R.string.dialog_real_name_context);
    target.mDialogCancel = res.getString(R.string.dialog_cancel);
    target.mDialogRealNow = res.getString(R.string.dialog_real_now);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAbout = null;
    target.mPropertyCashUserAmount = null;
    target.mCashTotalTv = null;
    target.mCashIntoTv = null;
    target.mCashOutTv = null;
    target.mRechargeLayout = null;
    target.mCashLayout = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer call
    // into it.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;

    this.target = null;
  }
}
