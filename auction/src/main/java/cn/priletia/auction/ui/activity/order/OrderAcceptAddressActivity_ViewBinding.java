/*
 * Binds OrderAcceptAddressActivity's address field views and sends clicks on the region, area-code
 * and commit views to its onViewClicked; unbind undoes both. The commit button is looked up only
 * for its click listener and is assigned to no target field. Each clickable view is kept in a
 * private field so unbind can remove its listener, and a second unbind throws.
 */
package cn.priletia.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class OrderAcceptAddressActivity_ViewBinding<T extends OrderAcceptAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners are kept here so unbind can detach them, including the commit
   * button, which has no target field.
   */
  private View view2131297776;

  private View view2131297778;

  private View view2131296371;

  @UiThread
  public OrderAcceptAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_address, "field 'mUserAddress' and method 'onViewClicked'");
    target.mUserAddress = Utils.castView(view, R.id.user_address, "field 'mUserAddress'", TextView.class);
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserNameEdit = Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'mUserNameEdit'", ClearEditText.class);
    target.mUserConnectionPhone = Utils.findRequiredViewAsType(source, R.id.user_connection_phone, "field 'mUserConnectionPhone'", ClearEditText.class);
    target.mUserAddressDetail = Utils.findRequiredViewAsType(source, R.id.user_address_detal, "field 'mUserAddressDetail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.user_area_code, "field 'mUserAreaCode' and method 'onViewClicked'");
    target.mUserAreaCode = Utils.castView(view, R.id.user_area_code, "field 'mUserAreaCode'", TextView.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because btn_commit has no field; if the view is
    // missing, this text appears in the failure.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131296371 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserAddress = null;
    target.mUserNameEdit = null;
    target.mUserConnectionPhone = null;
    target.mUserAddressDetail = null;
    target.mUserAreaCode = null;

    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;

    // Clearing target makes any later unbind fail the null check above.
    this.target = null;
  }
}
