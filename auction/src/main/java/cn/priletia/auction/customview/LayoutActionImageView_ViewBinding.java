/*
 * Generated ButterKnife binding that assigns the four views of the image section to the target. It
 * also routes clicks on layout_parent to target.onViewClicked through a debouncing listener.
 * unbind nulls the fields and removes that listener, and may be called only once.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class LayoutActionImageView_ViewBinding<T extends LayoutActionImageView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener, which would otherwise keep referencing the target.
   */
  private View layoutParentView;

  @UiThread
  public LayoutActionImageView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // layout_parent
    view =  Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    // castView fails with the given description if the view is not a RelativeLayout.
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", RelativeLayout.class);
    layoutParentView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }

    });

    // iv_auction_image
    target.mIvAuctionImage = Utils.findRequiredViewAsType(source, R.id.iv_auction_image, "field 'mIvAuctionImage'", ImageView.class);

    // iv_default
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);

    // iv_failed
    target.mIvFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'mIvFailed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutParent = null;
    target.mIvAuctionImage = null;
    target.mIvDefault = null;
    target.mIvFailed = null;

    // The listener is removed before the view reference is dropped, since only this field can
    // still reach it.
    layoutParentView.setOnClickListener(null);
    layoutParentView = null;

    this.target = null;
  }
}
