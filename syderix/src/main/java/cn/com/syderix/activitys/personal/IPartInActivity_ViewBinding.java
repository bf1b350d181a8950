/*
 * Binds an IPartInActivity to its layout. The praise and collect tabs are each looked up once and
 * serve both as fields and as debounced click sources that call showPraise and showCollect. The
 * comment tab and the pager are plain fields. unbind clears the four fields and both listeners,
 * and a second call throws.
 */
package cn.com.syderix.activitys.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.TabView;

import com.zhenbaoshijie.R;

public class IPartInActivity_ViewBinding<T extends IPartInActivity> implements Unbinder {
  protected T target;

  private View viewTabPraise;

  private View viewTabCollect;

  @UiThread
  public IPartInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets a single lookup fill the field and attach the
    // click. castView throws if the view is not a TabView.
    view = Utils.findRequiredView(source, R.id.tv_tab_praise, "field 'mTabPraise' and method 'showPraise'");
    target.mTabPraise = Utils.castView(view, R.id.tv_tab_praise, "field 'mTabPraise'", TabView.class);
    viewTabPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickPraise) {
        target.showPraise();
      }
    });
    // The comment tab gets a field only, with no click listener.
    target.mTabComment = Utils.findRequiredViewAsType(source, R.id.tv_tab_comment, "field 'mTabComment'", TabView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_collect, "field 'mTabCollect' and method 'showCollect'");
    target.mTabCollect = Utils.castView(view, R.id.tv_tab_collect, "field 'mTabCollect'", TabView.class);
    viewTabCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickCollect) {
        target.showCollect();
      }
    });
    target.mVpIpartIn = Utils.findRequiredViewAsType(source, R.id.vp_i_partin, "field 'mVpIpartIn'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabPraise = null;
    target.mTabComment = null;
    target.mTabCollect = null;
    target.mVpIpartIn = null;

    // Only the two views with listeners are kept, so only they are detached here.
    viewTabPraise.setOnClickListener(null);
    viewTabPraise = null;
    viewTabCollect.setOnClickListener(null);
    viewTabCollect = null;

    this.target = null;
  }
}
