/*
 * Binds the balance screen's three amount labels and wires the withdraw and recharge buttons to
 * the activity's withdraw and recharge methods. The two button views are kept so unbind can take
 * their listeners off. unbind clears everything and throws if called twice.
 */
package cn.com.syderix.activitys.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class MyBalanceAccountActivity_ViewBinding<T extends MyBalanceAccountActivity> implements Unbinder {
  protected T target;

  private View viewWithdraw;

  private View viewRecharge;

  /**
   * Lookups throw an IllegalStateException naming the quoted field or method when an id is missing
   * or a view has the wrong type.
   */
  @UiThread
  public MyBalanceAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
    target.mWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'mWaitMoney'", TextView.class);
    // The buttons have no field on the activity, so they are held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'withdraw'");
    viewWithdraw = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one is handled, so a
    // double tap on withdraw starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'recharge'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalance = null;
    target.mTotalMoney = null;
    target.mWaitMoney = null;

    // Listeners are removed before the references are dropped, and the target is cleared last so
    // the null check above catches a repeat call.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;

    this.target = null;
  }
}
