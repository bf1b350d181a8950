/*
 * Connects a CashActivity to its layout. The constructor looks up the seven input fields and the
 * code button by id, assigns them to the activity's fields, and sends clicks on the code button
 * and the pay button to onViewClicked with the clicked view. unbind undoes this once: it nulls the
 * fields and detaches both listeners, and a second call throws.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the code button's listener; view2131297089 does the same for
   * the pay button.
   */
  private View view2131297571;

  private View view2131297089;

  @UiThread
  public CashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has the wrong type, and the
    // failure message names the field.
    target.mCashName = Utils.findRequiredViewAsType(source, R.id.cash_name, "field 'mCashName'", ClearEditText.class);
    target.mCashBlankName = Utils.findRequiredViewAsType(source, R.id.cash_blank_name, "field 'mCashBlankName'", ClearEditText.class);
    target.mCashBlankNo = Utils.findRequiredViewAsType(source, R.id.cash_blank_no, "field 'mCashBlankNo'", ClearEditText.class);
    target.mCashBlankRegional = Utils.findRequiredViewAsType(source, R.id.cash_blank_regional, "field 'mCashBlankRegional'", ClearEditText.class);
    target.mCashMax = Utils.findRequiredViewAsType(source, R.id.cash_max, "field 'mCashMax'", ClearEditText.class);
    target.mCashSmsCode = Utils.findRequiredViewAsType(source, R.id.cash_sms_code, "field 'mCashSmsCode'", ClearEditText.class);
    target.mCashPayPass = Utils.findRequiredViewAsType(source, R.id.cash_pay_pass, "field 'mCashPayPass'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131297571 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCashName = null;
    target.mCashBlankName = null;
    target.mCashBlankNo = null;
    target.mCashBlankRegional = null;
    target.mCashMax = null;
    target.mCashSmsCode = null;
    target.mCashPayPass = null;
    target.mTvGetCode = null;

    // Detaching the listeners drops the views' references to these anonymous classes, which hold
    // the activity.
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;

    this.target = null;
  }
}
