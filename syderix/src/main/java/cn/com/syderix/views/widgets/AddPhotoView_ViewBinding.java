/*
 * Holds the views that ButterKnife.bind finds for an AddPhotoView. The constructor looks up
 * ll_root and tv_dis in the inflated view and stores them in the widget's fields, and unbind
 * clears both.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class AddPhotoView_ViewBinding<T extends AddPhotoView> implements Unbinder {
  protected T target;

  @UiThread
  public AddPhotoView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mRoot'");
    target.mDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'mDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mDis = null;

    this.target = null;
  }
}
