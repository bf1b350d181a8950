/*
 * Binds the avatar picker and the nickname input of the third registration step into the activity.
 * Both views are required, so binding throws if the layout lacks either one. unbind nulls both
 * fields and the target, and calling it twice throws IllegalStateException. No click listeners are
 * attached here; the activity wires the title action itself.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.ImagePickerVIew;

public class RegisterThirdStepActivity_ViewBinding<T extends RegisterThirdStepActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterThirdStepActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImagePicker = Utils.findRequiredViewAsType(source, R.id.image_picker, "field 'mImagePicker'", ImagePickerVIew.class);
    target.mRegisterNickNameEdit = Utils.findRequiredViewAsType(source, R.id.register_nick_name_edit, "field 'mRegisterNickNameEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagePicker = null;
    target.mRegisterNickNameEdit = null;

    this.target = null;
  }
}
