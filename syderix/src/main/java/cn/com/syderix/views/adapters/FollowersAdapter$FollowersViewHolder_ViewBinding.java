/*
 * Binds the follower holder's avatar, name, level and follow views by id and nulls them on unbind.
 * Each lookup throws if the id is missing or the view is not the declared class. A second unbind
 * throws because target has been cleared.
 */
package cn.com.syderix.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

public class FollowersAdapter$FollowersViewHolder_ViewBinding<T extends FollowersAdapter.FollowersViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowersAdapter$FollowersViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mHead'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevel'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mName = null;
    target.mLevel = null;
    target.mFollow = null;

    this.target = null;
  }
}
