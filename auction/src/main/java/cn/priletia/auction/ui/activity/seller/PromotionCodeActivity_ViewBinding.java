/*
 * Binds PromotionCodeActivity's thirteen view fields by id and routes clicks on back, share and
 * save-to-photo to the single onViewClicked(View), which switches on the view id. The constructor
 * keeps each clicked view in its own field so unbind can detach exactly those listeners. unbind
 * clears every field, every listener and the target, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.LevelImageView;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PromotionCodeActivity_ViewBinding<T extends PromotionCodeActivity> implements Unbinder {
  protected T target;

  private View view2131296675;

  private View view2131296725;

  private View view2131297696;

  @UiThread
  public PromotionCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", CardView.class);
    target.mBgTranslate = Utils.findRequiredViewAsType(source, R.id.bg_translate, "field 'mBgTranslate'", RelativeLayout.class);
    // Back and share are both fields and click targets, so the view is found once, cast to
    // ImageView for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296675 = view;
    // Passes the clicked view through so onViewClicked can tell the three buttons apart by id;
    // repeated clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'mIvShopImage'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvShopLevel = Utils.findRequiredViewAsType(source, R.id.iv_shop_level, "field 'mIvShopLevel'", LevelImageView.class);
    target.mTvShopDeposit = Utils.findRequiredViewAsType(source, R.id.tv_shop_deposit, "field 'mTvShopDeposit'", TextView.class);
    target.mTvShopDes = Utils.findRequiredViewAsType(source, R.id.tv_shop_des, "field 'mTvShopDes'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", RoundedImageView.class);
    target.mPbQrCode = Utils.findRequiredViewAsType(source, R.id.pb_qr_code, "field 'mPbQrCode'", ProgressBar.class);
    target.mIvCardBack = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'mIvCardBack'", ImageView.class);
    // The save button has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_save_to_photo, "method 'onViewClicked'");
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContainer = null;
    target.mBgTranslate = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mIvShopImage = null;
    target.mTvShopName = null;
    target.mIvShopLevel = null;
    target.mTvShopDeposit = null;
    target.mTvShopDes = null;
    target.mIvQrCode = null;
    target.mPbQrCode = null;
    target.mIvCardBack = null;

    // Removing the listeners drops their references to the activity held through target, before
    // the stored views are released.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;

    this.target = null;
  }
}
