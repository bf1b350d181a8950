/*
 * Connects a MyPropertyInfoActivity to its layout. It looks up the tab layout, the pager and the
 * title bar's right text view by id and assigns them to the activity, then loads the two tab title
 * strings from the view's resources. unbind clears the three view fields once and throws if called
 * again.
 */
package cn.priletia.auction.ui.activity.user.property;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class MyPropertyInfoActivity_ViewBinding<T extends MyPropertyInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPropertyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mDealDetailBtn = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mDealDetailBtn'", TextView.class);
    // The strings are read once here; unbind leaves them set because they hold no view.
    Resources res = source.getResources();
    target.mPopertyCashTitle = res.getString(R.string.property_cash);
    target.mPopertyBondTitle = res.getString(R.string.property_bond);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDealDetailBtn = null;

    this.target = null;
  }
}
