/*
 * Binds RemainView's hour, minute and second TextViews into its fields in the constructor. unbind
 * nulls the three fields and the target, and throws if it has already run.
 */
package cn.com.syderix.views.widgets.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class RemainView_ViewBinding<T extends RemainView> implements Unbinder {
  protected T target;

  @UiThread
  public RemainView_ViewBinding(T target, View source) {
    this.target = target;

    target.mHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'mHour'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.tv_count_down_min, "field 'mMin'", TextView.class);
    target.mSec = Utils.findRequiredViewAsType(source, R.id.tv_count_down_sec, "field 'mSec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail loudly, since the target reference is dropped at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHour = null;
    target.mMin = null;
    target.mSec = null;

    this.target = null;
  }
}
