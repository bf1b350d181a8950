/*
 * Binds the margin screen's two amount labels and routes taps on the withdraw-to-balance button to
 * withradToBalance. The button view is kept only so unbind can remove its listener. unbind clears
 * the fields and throws if called a second time.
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

public class MyMarginActivity_ViewBinding<T extends MyMarginActivity> implements Unbinder {
  protected T target;

  private View viewWithdrawToBalance;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field or method when its id is
   * missing from source or the view is not a TextView.
   */
  @UiThread
  public MyMarginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCanUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_use_money, "field 'mCanUseMoney'", TextView.class);
    target.mFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mFreezeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withraw_to_balance, "method 'withradToBalance'");
    viewWithdrawToBalance = view;
    // DebouncingOnClickListener drops a tap that lands before the previous one is handled, so a
    // double tap calls withradToBalance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withradToBalance();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCanUseMoney = null;
    target.mFreezeMoney = null;

    viewWithdrawToBalance.setOnClickListener(null);
    viewWithdrawToBalance = null;

    this.target = null;
  }
}
