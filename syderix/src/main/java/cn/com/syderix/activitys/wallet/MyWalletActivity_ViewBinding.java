package cn.com.syderix.activitys.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that got a click listener are kept as fields, so that unbind can detach those
   * listeners; mBalance needs no such reference because it gets no listener.
   */
  private View viewRecharge;

  private View viewWalletMargin;

  private View viewWalletWithdraw;

  private View viewWalletIntegral;

  private View viewDealRecord;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from the layout or has another type; the quoted
    // text names the field or method for that failure message.
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    // tv_wallet_margin is both a field and a click target, so it is looked up once as a plain
    // View, then cast for mWalletMargin and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_wallet_margin, "field 'mWalletMargin' and method 'gotoWalletMargin'");
    target.mWalletMargin = Utils.castView(view, R.id.tv_wallet_margin, "field 'mWalletMargin'", TextView.class);
    viewWalletMargin = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not open the margin screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoWalletMargin();
      }
    });
    // The recharge, withdraw, integral and deal-record views are click-only, so each is kept just
    // as a View with no cast.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_withdraw, "method 'gotoWalletWithdraw'");
    viewWalletWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoWalletWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_integral, "method 'gotoWalletIntegral'");
    viewWalletIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoWalletIntegral();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal_record, "method 'gotoDealRecord'");
    viewDealRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoDealRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared only at the very end, so a second unbind call finds it null and throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalance = null;
    target.mWalletMargin = null;

    // Clearing each listener drops its inner class, which holds the activity as target, so the
    // views no longer keep the activity reachable.
    viewWalletMargin.setOnClickListener(null);
    viewWalletMargin = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWalletWithdraw.setOnClickListener(null);
    viewWalletWithdraw = null;
    viewWalletIntegral.setOnClickListener(null);
    viewWalletIntegral = null;
    viewDealRecord.setOnClickListener(null);
    viewDealRecord = null;

    this.target = null;
  }
}
