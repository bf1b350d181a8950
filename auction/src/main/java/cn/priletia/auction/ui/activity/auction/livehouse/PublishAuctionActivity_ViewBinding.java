/*
 * Attaches PublishAuctionActivity's annotated fields to views found under the given root and sends
 * clicks on four views to onViewClicked. The constructor must run before the activity reads those
 * fields. unbind clears the fields and listeners and can succeed only once.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class PublishAuctionActivity_ViewBinding<T extends PublishAuctionActivity> implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null and checks it to detect a second
   * call.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297508;

  private View view2131297591;

  private View view2131297541;

  private View view2131297695;

  @UiThread
  public PublishAuctionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'mTvBeginTime' and method 'onViewClicked'");
    target.mTvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    view2131297508 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so one tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hold_on_time, "field 'mTvHoldOnTime' and method 'onViewClicked'");
    target.mTvHoldOnTime = Utils.castView(view, R.id.tv_hold_on_time, "field 'mTvHoldOnTime'", TextView.class);
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are bound without click handlers.
    target.mTvPriceDelay = Utils.findRequiredViewAsType(source, R.id.tv_price_delay, "field 'mTvPriceDelay'", TextView.class);
    target.mTvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_step_time, "field 'mTvStepTime'", TextView.class);
    target.mEditBondPrice = Utils.findRequiredViewAsType(source, R.id.edit_bond_price, "field 'mEditBondPrice'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commissionPercent, "field 'mCommissionPercentTv' and method 'onViewClicked'");
    target.mCommissionPercentTv = Utils.castView(view, R.id.tv_commissionPercent, "field 'mCommissionPercentTv'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The save-draft view has no field on the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_save_draft, "method 'onViewClicked'");
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBeginTime = null;
    target.mTvHoldOnTime = null;
    target.mTvPriceDelay = null;
    target.mTvStepTime = null;
    target.mEditBondPrice = null;
    target.mCommissionPercentTv = null;

    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;

    this.target = null;
  }
}
