/*
 * Connects WareHouseActivity's two annotated view fields, the tab layout and the non-swiping
 * pager, to its layout by id. unbind sets both fields to null and drops the target, and a second
 * call throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.NoScrollViewPager;

public class WareHouseActivity_ViewBinding<T extends WareHouseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WareHouseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here, naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
