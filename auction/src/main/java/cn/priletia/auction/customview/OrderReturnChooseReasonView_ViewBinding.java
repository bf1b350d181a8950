/*
 * Connects OrderReturnChooseReasonView to its layout through ButterKnife. The constructor looks up
 * each required view in source and assigns six fields on the target. It also gives four reason
 * layouts debounced click listeners, and every one of them forwards to target.onViewClicked with
 * the tapped view. The four tapped views are kept in fields so that unbind can detach their
 * listeners. unbind clears the fields, removes the listeners and nulls target, so a second call
 * throws IllegalStateException.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderReturnChooseReasonView_ViewBinding<T extends OrderReturnChooseReasonView> implements Unbinder {
  protected T target;

  /**
   * Keeps the view whose listener is set, so unbind can remove it later. The next three fields do
   * the same for the other reason layouts.
   */
  private View view2131297073;

  private View view2131297076;

  private View view2131297075;

  private View view2131297074;

  @UiThread
  public OrderReturnChooseReasonView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The description string names the
    // field and the method that need the view, for that error message.
    view = Utils.findRequiredView(source, R.id.order_reason_one_layout, "field 'mOrderReasonOneLayout' and method 'onViewClicked'");
    target.mOrderReasonOneLayout = Utils.castView(view, R.id.order_reason_one_layout, "field 'mOrderReasonOneLayout'", LinearLayout.class);
    view2131297073 = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked does not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    target.mEditOtherReason = Utils.findRequiredViewAsType(source, R.id.edit_other_reason, "field 'mEditOtherReason'", ClearEditText.class);
    // This layout gets only a listener and no target field. Since all four listeners call the same
    // method, onViewClicked can tell them apart only by the view it is passed.
    view = Utils.findRequiredView(source, R.id.order_reason_two_layout, "method 'onViewClicked'");
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_reason_three_layout, "method 'onViewClicked'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_reason_other_layout, "method 'onViewClicked'");
    view2131297074 = view;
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
    // target is null only after an earlier unbind, which makes this the guard against a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderReasonOneLayout = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvOther = null;
    target.mEditOtherReason = null;

    // Removing each listener drops the anonymous class, which holds a reference to target.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;

    this.target = null;
  }
}
