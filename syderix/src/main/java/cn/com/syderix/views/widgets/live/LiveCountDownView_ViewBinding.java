/*
 * Binds LiveCountDownView's image and text views into its fields in the constructor. unbind nulls
 * both fields and the target, and throws if called twice.
 */
package cn.com.syderix.views.widgets.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class LiveCountDownView_ViewBinding<T extends LiveCountDownView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveCountDownView_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'mIvCountDown'", ImageView.class);
    target.mTvCountView = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so the call fails instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCountDown = null;
    target.mTvCountView = null;

    this.target = null;
  }
}
