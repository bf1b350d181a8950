/*
 * Connects an ExpandableTextView to its child views: the constructor looks up tv_content as a
 * ChangeTextSpaceView and iv_expand as an ImageView inside source and stores them on the target,
 * and unbind clears both fields.
 */
package cn.com.syderix.views.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhenbaoshijie.R;

public class ExpandableTextView_ViewBinding<T extends ExpandableTextView> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandableTextView_ViewBinding(T target, View source) {
    this.target = target;

    target.mSourceTextview = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mSourceTextview'", ChangeTextSpaceView.class);
    target.mIvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSourceTextview = null;
    target.mIvExpand = null;

    this.target = null;
  }
}
