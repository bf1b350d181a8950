/*
 * Binds mEditNickName of an UpdateStringActivity to the ClearEditText with id edit_nick_name found
 * in source, and clears that field and its own target reference on unbind.
 */
package cn.priletia.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;

public class UpdateStringActivity_ViewBinding<T extends UpdateStringActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateStringActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditNickName = null;

    this.target = null;
  }
}
