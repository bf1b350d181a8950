/*
 * Wires the activity's annotated fields, click handler and strings to views found under a given
 * root view, and clears them again in unbind. The constructor looks up each required view by id,
 * casts it to the field's type, and sends clicks from four views to the single onViewClicked,
 * which switches on the view id. Those four clickable views are kept in fields so that unbind can
 * remove their listeners.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.view.MaxLengthEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerUpdateShopInfoActivity_ViewBinding<T extends SellerUpdateShopInfoActivity> implements Unbinder {

  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;
  private View choosePhotoLayoutView;
  private View titleRightView;
  private View shopNameLlView;
  private View addressLlView;

  @UiThread
  public SellerUpdateShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an error naming the field and method when the layout has no view with this id.
    View choosePhotoLayout = Utils
        .findRequiredView(source, R.id.choose_photo_layout, "field 'mChoosePhotoLayout' and method 'onViewClicked'");
    target.mChoosePhotoLayout = Utils
        .castView(choosePhotoLayout, R.id.choose_photo_layout, "field 'mChoosePhotoLayout'",
            LinearLayout.class);
    choosePhotoLayoutView = choosePhotoLayout;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards to onViewClicked.
    choosePhotoLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.edit_shop_address, "field 'mShopAddress'", TextView.class);
    target.mBindPhoneChooseIconIv = Utils
        .findRequiredViewAsType(source, R.id.bind_phone_choose_icon_iv, "field 'mBindPhoneChooseIconIv'", CircleImageView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.shop_desc_edit, "field 'mEditText'", MaxLengthEditText.class);
    target.mLimitedtv = Utils.findRequiredViewAsType(source, R.id.char_limit, "field 'mLimitedtv'", TextView.class);
    View tvTitleRight = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(tvTitleRight, R.id.tv_title_right, "field 'mSaveTv'", TextView.class);
    titleRightView = tvTitleRight;
    tvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.shop_update_notice, "field 'mNotice'", TextView.class);
    // These two rows have no field; they are looked up only to attach the click handler.
    View shopNameLl = Utils.findRequiredView(source, R.id.shop_name_ll, "method 'onViewClicked'");
    shopNameLlView = shopNameLl;
    shopNameLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View addressLl = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = addressLl;
    addressLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    // Fills the @BindString fields from the source view's resources.
    Resources res = source.getResources();
    target.mUploading = res.getString(R.string.ph_uploading);
    target.mUploadFail = res.getString(R.string.ph_upload_fail);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mChoosePhotoLayout = null;
    target.mShopName = null;
    target.mShopAddress = null;
    target.mBindPhoneChooseIconIv = null;
    target.mTvUpload = null;
    target.mEditText = null;
    target.mLimitedtv = null;
    target.mSaveTv = null;
    target.mNotice = null;

    // Each listener captures target, so removing it stops a view that outlives the activity from
    // keeping the activity reachable.
    choosePhotoLayoutView.setOnClickListener(null);
    choosePhotoLayoutView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    shopNameLlView.setOnClickListener(null);
    shopNameLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;

    this.target = null;
  }
}
