/*
 * Binds WebActivity's single StateWebView field to its view as a required lookup; unbind nulls the
 * field and the target, so a second call throws.
 */
package cn.com.syderix.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syderix.views.widgets.StateWebView;

import com.zhenbaoshijie.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  @UiThread public WebActivity_ViewBinding(T target, View view) {
    this.target = target;
    target.mStateWebView =
        Utils.findRequiredViewAsType(view, R.id.web_contentView, "field 'mStateWebView'",
            StateWebView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // The null target is the marker that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mStateWebView = null;

    this.target = null;
  }
}
