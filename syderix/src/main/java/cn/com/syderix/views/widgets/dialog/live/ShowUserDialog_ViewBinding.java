/*
 * Wires ShowUserDialog to its layout. The constructor stores five views in the dialog's fields and
 * attaches a click listener on the follow button that calls follow. unbind reverses all of this:
 * it nulls the fields, detaches the listener and drops the target. It throws if run a second time.
 */
package cn.com.syderix.views.widgets.dialog.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

public class ShowUserDialog_ViewBinding<T extends ShowUserDialog> implements Unbinder {
  protected T target;

  /**
   * The follow button is kept here so unbind can remove the listener it attached.
   */
  private View viewAddFollow;

  @UiThread
  public ShowUserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'mHead'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mUserLevel'", TextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCount'", TextView.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_followers_count, "field 'mFollowersCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "method 'follow'");
    viewAddFollow = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a burst of
    // clicks calls follow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before touching viewAddFollow, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHead = null;
    target.mUserName = null;
    target.mUserLevel = null;
    target.mFollowCount = null;
    target.mFollowersCount = null;

    // Removing the listener breaks the link from the view to the dialog through the anonymous
    // class.
    viewAddFollow.setOnClickListener(null);
    viewAddFollow = null;

    this.target = null;
  }
}
