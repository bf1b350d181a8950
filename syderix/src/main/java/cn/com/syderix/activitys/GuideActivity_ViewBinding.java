/*
 * Binds GuideActivity's pager. The constructor finds R.id.view_pager in the source view as a
 * ScrollerViewPager and assigns it to the target's mViewPager. unbind() clears that field and the
 * target reference, and a second call throws IllegalStateException.
 */
package cn.com.syderix.activitys;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.viewpager.ScrollerViewPager;

import com.zhenbaoshijie.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
