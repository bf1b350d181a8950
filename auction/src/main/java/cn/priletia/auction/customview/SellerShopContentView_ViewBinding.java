/*
 * Connects a SellerShopContentView to its layout. The constructor looks up each required view by
 * id and stores it in the target's fields, and unbind clears those fields. No click listeners are
 * attached here, because the content view sets its own in intUI. unbind may run only once, since
 * it clears target and rejects a second call.
 */
package cn.priletia.auction.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priletia.auction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerShopContentView_ViewBinding<T extends SellerShopContentView> implements Unbinder {
  protected T target;

  @UiThread
  public SellerShopContentView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type. Every view the content view uses must therefore exist in its
    // inflated layout.
    target.mIvShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'mIvShopImage'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvTelPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone, "field 'mTvTelPhone'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvShopPoint = Utils.findRequiredViewAsType(source, R.id.tv_shop_point, "field 'mTvShopPoint'", TextView.class);
    target.mBackHeadImg = Utils.findRequiredViewAsType(source, R.id.back_head_img, "field 'mBackHeadImg'", ImageView.class);
    target.mTvConnection = Utils.findRequiredViewAsType(source, R.id.tv_connection, "field 'mTvConnection'", TextView.class);
    // Must resolve to a LevelImageView, the type whose badge methods showAuthUi calls.
    target.mLevelImg = Utils.findRequiredViewAsType(source, R.id.seller_shop_level_imag, "field 'mLevelImg'", LevelImageView.class);
    target.mPettylayout = Utils.findRequiredViewAsType(source,R.id.petty_layout,"field 'mPettylayout'",LinearLayout.class);
    target.mPettyTv = Utils.findRequiredViewAsType(source,R.id.tv_petty_cash,"field 'mPettyTv'",TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source,R.id.seller_shop_desc,"field 'mDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, calling update on the content view would touch null views, so
    // it must not be updated once unbound.
    target.mIvShopImage = null;
    target.mTvShopName = null;
    target.mTvTelPhone = null;
    target.mTvTotalPrice = null;
    target.mTvTotalCount = null;
    target.mTvShopPoint = null;
    target.mBackHeadImg = null;
    target.mTvConnection = null;
    target.mLevelImg = null;
    target.mPettylayout = null;
    target.mPettyTv = null;
    target.mDescTv = null;
    this.target = null;
  }
}
