/*
 * Fills MainActivity's pager, tab layout and back-press tip string from the given root view.
 * unbind clears the two view references and may be called only once, because the cleared target
 * makes a second call throw.
 */
package cn.priletia.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so the layout must contain both
    // views.
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mMainViewPager'", NoScrollViewPager.class);
    target.mBotTabLayout = Utils.findRequiredViewAsType(source, R.id.bot_tab_layout, "field 'mBotTabLayout'", TabLayout.class);
    target.mReturnTips = source.getResources().getString(R.string.return_tip_app);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the views are cleared, and mReturnTips keeps its string.
    target.mMainViewPager = null;
    target.mBotTabLayout = null;

    this.target = null;
  }
}
