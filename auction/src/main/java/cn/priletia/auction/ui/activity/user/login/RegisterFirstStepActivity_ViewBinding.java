/*
 * Binds the first registration screen's views to the activity's fields. Clicks on the area-number
 * label, the get-code label and the user-permission label all go through debouncing listeners to
 * the activity's single onViewClicked method. The constructor looks up each required view in the
 * source hierarchy, assigns the activity's fields, keeps the three clickable views in its own
 * fields, and reads the permission string from resources. unbind nulls the activity's view fields,
 * detaches the three listeners and clears target, so a second call throws.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class RegisterFirstStepActivity_ViewBinding<T extends RegisterFirstStepActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can remove their listeners later; the activity
   * itself has no field for the user-permission label.
   */
  private View view2131297755;

  private View view2131297501;

  private View view2131297571;

  @UiThread
  public RegisterFirstStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source hierarchy, and the message
    // names the field and method. A layout without this view therefore fails at bind time rather
    // than on first click.
    view = Utils.findRequiredView(source, R.id.tv_area_num, "field 'mTvAreaNum' and method 'onViewClicked'");
    target.mTvAreaNum = Utils.castView(view, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", ClearEditText.class);
    target.mEditVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'mEditVerificationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_permission, "method 'onViewClicked'");
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Resources res = source.getResources();
    // The string is resolved once at bind time, and unbind leaves it set while clearing only the
    // view fields.
    target.mCheckPermission = res.getString(R.string.check_permission);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAreaNum = null;
    target.mEditPhone = null;
    target.mEditVerificationCode = null;
    target.mTvGetCode = null;
    target.mCheckBox = null;

    // Each listener is set to null so these views stop calling into the activity after unbinding,
    // and the view reference is then dropped.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;

    this.target = null;
  }
}
