/*
 * Looks up the tab strip and pager in the given source view and assigns them to the order
 * activity, failing if either is missing or has the wrong type. unbind nulls both fields and
 * throws if called a second time.
 */
package cn.priletia.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderShowActivity_ViewBinding<T extends OrderShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_title_layout, "field 'mTabOrderTitleLayout'", TabLayout.class);
    target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mOrderViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabOrderTitleLayout = null;
    target.mOrderViewPager = null;

    this.target = null;
  }
}
