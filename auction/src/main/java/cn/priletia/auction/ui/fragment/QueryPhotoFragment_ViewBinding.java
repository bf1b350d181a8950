/*
 * Binds a QueryPhotoFragment's zoomable image view and progress bar into its fields. Clicks on the
 * image view and on the save text both go to the fragment's onViewClick. unbind reverses all of
 * this, so the constructor must run first and unbind only once.
 */
package cn.priletia.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class QueryPhotoFragment_ViewBinding<T extends QueryPhotoFragment> implements Unbinder {
  protected T target;

  private View photoViewRef;

  private View tvSaveRef;

  @UiThread
  public QueryPhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string is only used to
    // name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'mScaleImageView' and method 'onViewClick'");
    target.mScaleImageView = Utils.castView(view, R.id.photo_view, "field 'mScaleImageView'", SubsamplingScaleImageView.class);
    // The view is kept here so unbind can detach its listener even after the target field has been
    // nulled.
    photoViewRef = view;
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClick is
    // not fired twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mProgressDialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'mProgressDialog'", ProgressBar.class);
    // The save text has no field on the fragment, only a click handler, so this reference is the
    // only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
    tvSaveRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScaleImageView = null;
    target.mProgressDialog = null;

    // Clearing the listeners drops the anonymous listeners, which hold the fragment through the
    // captured target.
    photoViewRef.setOnClickListener(null);
    photoViewRef = null;
    tvSaveRef.setOnClickListener(null);
    tvSaveRef = null;

    this.target = null;
  }
}
