/*
 * Connects the fragment's view fields and its click handler to views in the inflated layout. The
 * constructor looks up each required view and assigns the four fields. It also attaches debouncing
 * listeners that forward clicks on the photo, GIF and save views to onViewClick. The three
 * clickable views are kept in fields so that unbind can detach their listeners, clear the
 * fragment's fields and drop the target.
 */
package cn.priletia.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class AuctionLiveQueryPhotoFragment_ViewBinding<T extends AuctionLiveQueryPhotoFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind.
   */
  protected T target;

  private View view2131297109;

  private View view2131296602;

  private View view2131297694;

  @UiThread
  public AuctionLiveQueryPhotoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click source, so it is looked up as a View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.photo_view, "field 'mScaleImageView' and method 'onViewClick'");
    target.mScaleImageView = Utils.castView(view, R.id.photo_view, "field 'mScaleImageView'", SubsamplingScaleImageView.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mProgressDialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'mProgressDialog'", ProgressBar.class);
    target.mIvErrImage = Utils.findRequiredViewAsType(source, R.id.iv_err_image, "field 'mIvErrImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gif_view, "field 'mGifImage' and method 'onViewClick'");
    target.mGifImage = Utils.castView(view, R.id.gif_view, "field 'mGifImage'", ImageView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The save button has a click handler but no field, so only its listener is set and stored.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
    view2131297694 = view;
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
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScaleImageView = null;
    target.mProgressDialog = null;
    target.mIvErrImage = null;
    target.mGifImage = null;

    // Listeners are removed so that the views no longer hold the fragment through the anonymous
    // listener classes.
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;

    this.target = null;
  }
}
