/*
 * Binds the WeChat login screen. The user-agreement label is both a field and a click target,
 * while the login button and the phone-login label only get click listeners. Each listener is a
 * DebouncingOnClickListener that forwards to onViewClicked, which switches on the view id. The
 * constructor keeps the three clickable views in its own fields. unbind nulls the label field,
 * detaches and drops each listener, then clears target so a repeated call throws.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class WeChatLoginActivity_ViewBinding<T extends WeChatLoginActivity> implements Unbinder {
  protected T target;

  private View view2131297755;

  private View view2131296889;

  private View view2131297602;

  @UiThread
  public WeChatLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_permission, "field 'mTvUserPermission' and method 'onViewClicked'");
    target.mTvUserPermission = Utils.castView(view, R.id.tv_user_permission, "field 'mTvUserPermission'", TextView.class);
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for a click have no field on the activity, so this class's own field is the
    // only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onViewClicked'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onViewClicked'");
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserPermission = null;

    view2131297755.setOnClickListener(null);
    view2131297755 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;

    this.target = null;
  }
}
