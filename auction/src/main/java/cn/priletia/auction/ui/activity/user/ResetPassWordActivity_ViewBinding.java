/*
 * Connects ResetPassWordActivity to its layout: the constructor finds each view in source, stores
 * it in the matching field, sends clicks on the area label and the get-code label to
 * onViewClicked, and loads the two password tip strings. unbind clears the view fields and both
 * listeners and may run only once.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class ResetPassWordActivity_ViewBinding<T extends ResetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the area label's listener.
   */
  private View view2131297501;

  private View view2131297571;

  @UiThread
  public ResetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks this view; the text names the field for the error message.
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_area_num, "field 'mTvAreaNum' and method 'onViewClicked'");
    target.mTvAreaNum = Utils.castView(view, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
    view2131297501 = view;
    // The debouncing listener ignores a click that comes right after another, so quick taps do not
    // open two area screens.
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
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", ClearEditText.class);
    target.mEditPasswordSure = Utils.findRequiredViewAsType(source, R.id.edit_password_sure, "field 'mEditPasswordSure'", ClearEditText.class);
    // The strings come from the resources of source, the root view passed in.
    Resources res = source.getResources();
    target.mPasswordMinLength = res.getString(R.string.password_min_length_tips);
    target.mPasswordSame = res.getString(R.string.password_same_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; the two tip strings stay set on the activity.
    target.mTvTitleRight = null;
    target.mTvAreaNum = null;
    target.mEditPhone = null;
    target.mEditVerificationCode = null;
    target.mTvGetCode = null;
    target.mEditPassword = null;
    target.mEditPasswordSure = null;

    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;

    this.target = null;
  }
}
