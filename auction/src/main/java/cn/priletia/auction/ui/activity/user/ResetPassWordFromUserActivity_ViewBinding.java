/*
 * Connects ResetPassWordFromUserActivity to its layout. The constructor looks up six required
 * views, routes clicks on the area and get-code views to onViewClicked, and reads three strings
 * into the activity's fields. unbind reverses the view half of that work.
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

public class ResetPassWordFromUserActivity_ViewBinding<T extends ResetPassWordFromUserActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the area-code view so unbind can detach its click listener.
   */
  private View view2131297501;

  private View view2131297571;

  @UiThread
  public ResetPassWordFromUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this text, if the layout lacks the
    // id. A missing view therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_area_num, "field 'mTvAreaNum' and method 'onViewClicked'");
    target.mTvAreaNum = Utils.castView(view, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
    view2131297501 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // choosers or send two code requests.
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
    Resources res = source.getResources();
    // This default only holds until the activity's initView replaces it with the area code taken
    // from the stored phone.
    target.mChooseAreaCode = res.getString(R.string.default_area);
    target.mPasswordMinLength = res.getString(R.string.password_min_length_tips);
    target.mPasswordSame = res.getString(R.string.password_same_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second call fails here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references and listeners are released; the three string fields keep their values.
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
