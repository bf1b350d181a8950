/*
 * Binds BabyAddNameDesView to its layout: it finds the name field, the description field and the
 * counter in the source view and stores them in the target. unbind clears those fields, and a
 * second call throws.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class BabyAddNameDesView_ViewBinding<T extends BabyAddNameDesView> implements Unbinder {
  protected T target;

  @UiThread
  public BabyAddNameDesView_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'mEditDes'", EditText.class);
    target.mTvDesCount = Utils.findRequiredViewAsType(source, R.id.tv_des_count, "field 'mTvDesCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditName = null;
    target.mEditDes = null;
    target.mTvDesCount = null;

    this.target = null;
  }
}
