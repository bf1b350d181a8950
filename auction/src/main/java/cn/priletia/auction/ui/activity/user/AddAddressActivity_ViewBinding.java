/*
 * Generated ButterKnife binder that wires AddAddressActivity's views and click handler and later
 * releases them. The constructor looks up each required view in source and stores it in the
 * activity's package-visible fields. Clicks on the address label, the area-code label and the
 * commit button go to onViewClicked, and unbind undoes this.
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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the activity fields are
   * cleared.
   */
  private View addressView;

  private View areaCodeView;

  private View commitView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.user_address, "field 'mUserAddress' and method 'onViewClicked'");
    target.mUserAddress = Utils.castView(view, R.id.user_address, "field 'mUserAddress'", TextView.class);
    addressView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread.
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
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    commitView = view;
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
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserAddress = null;
    target.mUserNameEdit = null;
    target.mUserConnectionPhone = null;
    target.mUserAddressDetail = null;
    target.mUserAreaCode = null;

    addressView.setOnClickListener(null);
    addressView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
