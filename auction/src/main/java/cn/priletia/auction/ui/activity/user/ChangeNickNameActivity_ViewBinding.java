/*
 * Generated ButterKnife binder that finds the nickname input and reads the empty-name prompt into
 * ChangeNickNameActivity. unbind clears the view and throws if called twice.
 */
package cn.priletia.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class ChangeNickNameActivity_ViewBinding<T extends ChangeNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", ClearEditText.class);
    // The prompt string is read once here and is not cleared by unbind.
    target.mInputRemand = source.getResources().getString(R.string.user_register_input_nickname);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditNickName = null;

    this.target = null;
  }
}
