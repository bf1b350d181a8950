/*
 * Looks up the tab layout, the no-scroll pager and the title-add TextView and stores them in a
 * MyLiveHouseActivity's fields. unbind clears them again.
 */
package cn.priletia.auction.ui.activity.auction.livehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.NoScrollViewPager;

public class MyLiveHouseActivity_ViewBinding<T extends MyLiveHouseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLiveHouseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the view is missing or of another class. mServerTv
    // is taken from tv_title_add.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mServerTv = Utils.findRequiredViewAsType(source, R.id.tv_title_add, "field 'mServerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mServerTv = null;

    // Dropping the target last makes a repeated unbind throw at the null check.
    this.target = null;
  }
}
