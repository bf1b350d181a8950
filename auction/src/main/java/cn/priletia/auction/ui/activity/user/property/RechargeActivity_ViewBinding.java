/*
 * Connects a RechargeActivity to its layout. The constructor looks up the amount field, the three
 * payment radio buttons, their group and the pay button by id and assigns them to the activity. It
 * also sends pay-button clicks to the no-argument onViewClicked. unbind works once, clearing those
 * fields and the click listener, and throws on a second call.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the pay button's listener.
   */
  private View view2131297089;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRechargeEdit = Utils.findRequiredViewAsType(source, R.id.recharge_edit, "field 'mRechargeEdit'", ClearEditText.class);
    target.mPayWecaht = Utils.findRequiredViewAsType(source, R.id.pay_wecaht, "field 'mPayWecaht'", RadioButton.class);
    target.mPayAli = Utils.findRequiredViewAsType(source, R.id.pay_ali, "field 'mPayAli'", RadioButton.class);
    target.mPayBlank = Utils.findRequiredViewAsType(source, R.id.pay_blank, "field 'mPayBlank'", RadioButton.class);
    target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'mPayGroup'", RadioGroup.class);
    // The pay button is looked up once and serves both as the mPayBtn field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
    view2131297089 = view;
    // Rapid repeat taps are suppressed, so one tap starts one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRechargeEdit = null;
    target.mPayWecaht = null;
    target.mPayAli = null;
    target.mPayBlank = null;
    target.mPayGroup = null;
    target.mPayBtn = null;

    view2131297089.setOnClickListener(null);
    view2131297089 = null;

    this.target = null;
  }
}
