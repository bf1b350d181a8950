/*
 * Generated ButterKnife binding that looks up the three views by ID in the source view and assigns
 * them to the target's package-private fields. Lookup fails at construction if a view is missing
 * or has the wrong type. unbind nulls the fields and may be called only once.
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

public class LayoutActionContentView_ViewBinding<T extends LayoutActionContentView> implements Unbinder {
  protected T target;

  @UiThread
  public LayoutActionContentView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDesCount = Utils.findRequiredViewAsType(source, R.id.tv_des_count, "field 'mTvDesCount'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'mEditDes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDesCount = null;
    target.mEditName = null;
    target.mEditDes = null;

    this.target = null;
  }
}
