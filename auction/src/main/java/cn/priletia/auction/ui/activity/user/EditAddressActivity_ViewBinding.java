/*
 * Connects EditAddressActivity to its layout: the constructor looks up each view in source, stores
 * it in the activity's fields, and routes clicks on the address, area-code and commit views to
 * onViewClicked. It keeps the three clicked views so unbind can remove their listeners and clear
 * every field, and unbind may run only once.
 */
package cn.priletia.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the address view.
   */
  private View view2131297776;

  private View view2131297778;

  private View view2131296371;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.user_address, "field 'mUserAddress' and method 'onViewClicked'");
    target.mUserAddress = Utils.castView(view, R.id.user_address, "field 'mUserAddress'", TextView.class);
    view2131297776 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not open the picker twice.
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
    // The commit button has no field; it is looked up only to attach the listener.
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
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserAddress = null;
    target.mUserNameEdit = null;
    target.mUserConnectionPhone = null;
    target.mUserAddressDetail = null;
    target.mUserAreaCode = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;

    this.target = null;
  }
}
