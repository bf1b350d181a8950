/*
 * Connects a SellerShopActionView to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the target's fields, and attaches debounced click
 * listeners that forward to onViewClicked. unbind clears those fields and listeners and may run
 * only once.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

public class SellerShopActionView_ViewBinding<T extends SellerShopActionView> implements Unbinder {
  protected T target;

  private View view2131297594;

  private View view2131297593;

  @UiThread
  public SellerShopActionView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent from the
    // layout or the view has another type.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_seller_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'mInformationTv' and method 'onViewClicked'");
    target.mInformationTv = Utils.castView(view, R.id.tv_information, "field 'mInformationTv'", TextView.class);
    // The clickable views are kept in fields so that unbind can detach their listeners later.
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_into_shop, "field 'mEnterShop' and method 'onViewClicked'");
    target.mEnterShop = Utils.castView(view, R.id.tv_into_shop, "field 'mEnterShop'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target has been cleared, is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadImg = null;
    target.mNameTv = null;
    target.mInformationTv = null;
    target.mEnterShop = null;

    // Removing the listeners drops their captured reference to target, so the card can be
    // released.
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
