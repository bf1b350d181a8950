/*
 * Connects MyBondFragment's annotated fields and click method to its layout. The constructor looks
 * up three amount text views and the button, requiring each to exist with the expected type. It
 * reads the roll-out check message from resources and wires the button to onViewClicked. unbind
 * reverses this by nulling the view fields and detaching the listener. It can run only once.
 */
package cn.priletia.auction.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class MyBondFragment_ViewBinding<T extends MyBondFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View view2131297163;

  @UiThread
  public MyBondFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPropertyBondTotalAmount = Utils.findRequiredViewAsType(source, R.id.property_bond_total_amount, "field 'mPropertyBondTotalAmount'", TextView.class);
    target.mPropertyBondUsedAmount = Utils.findRequiredViewAsType(source, R.id.property_bond_used_amount, "field 'mPropertyBondUsedAmount'", TextView.class);
    target.mPropertyBondFreezeAmount = Utils.findRequiredViewAsType(source, R.id.property_bond_freeze_amount, "field 'mPropertyBondFreezeAmount'", TextView.class);
    // One lookup serves both the button field and the click listener.
    view = Utils.findRequiredView(source, R.id.property_bond_btn, "field 'mPropertyBondBtn' and method 'onViewClicked'");
    target.mPropertyBondBtn = Utils.castView(view, R.id.property_bond_btn, "field 'mPropertyBondBtn'", TextView.class);
    view2131297163 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Resources res = source.getResources();
    // The string is read once at bind time and is not reset in unbind.
    target.mPropertyBondOutCheck = res.getString(R.string.property_bond_out_check);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPropertyBondTotalAmount = null;
    target.mPropertyBondUsedAmount = null;
    target.mPropertyBondFreezeAmount = null;
    target.mPropertyBondBtn = null;

    // Detaching the listener drops its reference to the fragment so the view no longer calls into
    // it.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;

    this.target = null;
  }
}
