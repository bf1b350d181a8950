/*
 * Connects BabyAddActivity's three container fields to views found by id in the source view, and
 * clears those fields again on unbind. A non-null target means the binding is active.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class BabyAddActivity_ViewBinding<T extends BabyAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BabyAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutNameDes = Utils.findRequiredView(source, R.id.layout_name_des, "field 'mLayoutNameDes'");
    target.mLayoutBabyPicture = Utils.findRequiredView(source, R.id.layout_baby_picture, "field 'mLayoutBabyPicture'");
    target.mLayoutAddBottom = Utils.findRequiredView(source, R.id.layout_add_bottom, "field 'mLayoutAddBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutNameDes = null;
    target.mLayoutBabyPicture = null;
    target.mLayoutAddBottom = null;

    this.target = null;
  }
}
