/*
 * Connects BondPayActivity's annotated fields to views under a root view and fills its string
 * fields from resources. The constructor looks up each required view by id, casts it and stores it
 * in the target. The pay_now button and the bond protocol link get click listeners that forward to
 * the target's onViewClicked. unbind clears those fields and listeners, and it can run only once.
 */
package cn.priletia.auction.ui.activity.auction.bondprice;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class BondPayActivity_ViewBinding<T extends BondPayActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the pay_now listener.
   */
  private View view2131297091;

  /**
   * Held so unbind can detach the protocol link listener.
   */
  private View view2131296361;

  @UiThread
  public BondPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type stops binding, and the quoted text names the field
    // in that error.
    target.mTvAddressCheckBox = Utils.findRequiredViewAsType(source, R.id.tv_address_check_box, "field 'mTvAddressCheckBox'", CheckBox.class);
    target.mTvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    target.mTvBotWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_bot_wait_pay, "field 'mTvBotWaitPay'", TextView.class);
    target.mTvThisBond = Utils.findRequiredViewAsType(source, R.id.tv_this_bond, "field 'mTvThisBond'", TextView.class);
    target.mTvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'mTvBond'", TextView.class);
    target.mTvBondPrice = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'mTvBondPrice'", TextView.class);
    target.mTvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'mTvBalancePrice'", TextView.class);
    // pay_now is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'mPayNow' and method 'onViewClicked'");
    target.mPayNow = Utils.castView(view, R.id.pay_now, "field 'mPayNow'", TextView.class);
    view2131297091 = view;
    // The debouncing listener drops a repeat click that comes before the earlier one is handled,
    // so a double tap does not open the payment flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCanUseAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_use_amount, "field 'mTvCanUseAmount'", TextView.class);
    target.mLayoutChooseBalance = Utils.findRequiredViewAsType(source, R.id.layout_choose_balance, "field 'mLayoutChooseBalance'", LinearLayout.class);
    // The protocol link has no field, only the click listener.
    view = Utils.findRequiredView(source, R.id.bond_page_bond_protocol, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Strings come from the root view's resources and fill the target's string fields.
    Resources res = source.getResources();
    target.mPayBondNeedBid = res.getString(R.string.pay_bond_need_bid);
    target.mBondRule = res.getString(R.string.live_bond_rule);
    target.mBidbondSuccess = res.getString(R.string.live_bid_bond_success);
    target.mRechargeConfirm = res.getString(R.string.live_pay_recharge_sure);
    target.mConfirm = res.getString(R.string.live_pay_confirm);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call sees the bindings as gone.
    this.target = null;

    target.mTvAddressCheckBox = null;
    target.mTvWaitPay = null;
    target.mTvBotWaitPay = null;
    target.mTvThisBond = null;
    target.mTvBond = null;
    target.mTvBondPrice = null;
    target.mTvBalancePrice = null;
    target.mPayNow = null;
    target.mTvCanUseAmount = null;
    target.mLayoutChooseBalance = null;

    // Detaching the listeners drops their references to the target activity.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
