/*
 * Binds the two password inputs and the two prompt strings of the second registration step into
 * the activity. The constructor requires both input views to exist in the source layout. unbind
 * clears only the view fields and leaves the strings set. A second unbind throws because target
 * has already been nulled.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class RegisterSecStepActivity_ViewBinding<T extends RegisterSecStepActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterSecStepActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", ClearEditText.class);
    target.mEditPasswordSure = Utils.findRequiredViewAsType(source, R.id.edit_password_sure, "field 'mEditPasswordSure'", ClearEditText.class);
    Resources res = source.getResources();
    target.mPasswordMinLength = res.getString(R.string.password_min_length_tips);
    target.mPasswordSame = res.getString(R.string.password_same_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditPassword = null;
    target.mEditPasswordSure = null;

    this.target = null;
  }
}
