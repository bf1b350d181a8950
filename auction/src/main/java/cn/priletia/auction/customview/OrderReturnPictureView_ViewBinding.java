/*
 * Binds OrderReturnPictureView.mPhotoView to the photo_view view in source. Binding fails if that
 * view is missing or is not a PhotoListView. unbind clears the field and the target.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class OrderReturnPictureView_ViewBinding<T extends OrderReturnPictureView> implements Unbinder {
  protected T target;

  @UiThread
  public OrderReturnPictureView_ViewBinding(T target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoView = null;

    this.target = null;
  }
}
