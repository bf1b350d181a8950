/*
 * Links HomeTitleView to its title and "more" text views, found under source by id, and on unbind
 * clears both and forgets the target, throwing if asked to unbind a second time.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class HomeTitleView_ViewBinding<T extends HomeTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTitleView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups require both ids to exist in source.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mMore = null;

    this.target = null;
  }
}
