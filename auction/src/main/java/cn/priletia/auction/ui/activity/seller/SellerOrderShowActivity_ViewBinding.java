/*
 * Links the order list activity's tab bar and view pager to their layout ids, failing if either is
 * absent or of another type. unbind clears both fields and the target reference, so a second
 * unbind throws IllegalStateException.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SellerOrderShowActivity_ViewBinding<T extends SellerOrderShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SellerOrderShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The types must match the fields: TabLayout here and ViewPager on the next line.
    target.mTabOrderTitleLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_title_layout, "field 'mTabOrderTitleLayout'", TabLayout.class);
    target.mOrderViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mOrderViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabOrderTitleLayout = null;
    target.mOrderViewPager = null;

    this.target = null;
  }
}
