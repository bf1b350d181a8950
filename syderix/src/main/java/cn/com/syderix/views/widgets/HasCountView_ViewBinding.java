/*
 * Binds HasCountView to its image, description and count views found under source by id, casting
 * each to its declared type; unbind nulls all three fields and forgets the target, so the pairing
 * can be released only once.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class HasCountView_ViewBinding<T extends HasCountView> implements Unbinder {
  protected T target;

  @UiThread
  public HasCountView_ViewBinding(T target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
    target.mDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'mDis'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind is called again after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mDis = null;
    target.mCount = null;

    this.target = null;
  }
}
