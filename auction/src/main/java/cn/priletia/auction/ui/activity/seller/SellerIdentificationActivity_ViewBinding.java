/*
 * Connects SellerIdentificationActivity to its layout: the constructor looks up thirteen views by
 * id, casts them into the activity's fields, and attaches debouncing click listeners to the commit
 * button and the permission text. Both listeners call onViewClicked, whose id switch picks the
 * action. unbind clears the fields and listeners and marks the binding as used.
 */
package cn.priletia.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priletia.auction.R;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.ImagePickerVIew;

public class SellerIdentificationActivity_ViewBinding<T extends SellerIdentificationActivity> implements Unbinder {
  protected T target;

  /**
   * Click sources kept so unbind can remove their listeners; the permission view has no activity
   * field of its own.
   */
  private View mBtnCommitView;

  private View mTvPermissionView;

  @UiThread
  public SellerIdentificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is absent or the view has
    // another type.
    target.mImagePicker = Utils.findRequiredViewAsType(source, R.id.image_picker, "field 'mImagePicker'", ImagePickerVIew.class);
    target.mLayoutIdentification = Utils.findRequiredViewAsType(source, R.id.layout_identification, "field 'mLayoutIdentification'", RelativeLayout.class);
    target.mUserRegistrationStatusBar = Utils.findRequiredViewAsType(source, R.id.user_registration_status_bar, "field 'mUserRegistrationStatusBar'", LinearLayout.class);
    target.mUserRegistrationStatusTv = Utils.findRequiredViewAsType(source, R.id.user_registration_status_tv, "field 'mUserRegistrationStatusTv'", TextView.class);
    target.mUserRegistrationDesc = Utils.findRequiredViewAsType(source, R.id.user_registration_desc, "field 'mUserRegistrationDesc'", TextView.class);
    // ivFailed is bound to the status flag id, the image initUI shows for case F.
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.user_registration_status_flag, "field 'ivFailed'", ImageView.class);
    target.mEditShopName = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'mEditShopName'", ClearEditText.class);
    target.mEditShopAddress = Utils.findRequiredViewAsType(source, R.id.edit_shop_address, "field 'mEditShopAddress'", ClearEditText.class);
    target.mEditShopDesc = Utils.findRequiredViewAsType(source, R.id.edit_shop_desc, "field 'mEditShopDesc'", ClearEditText.class);
    View view;
    // The commit button is both a field and a click source, so its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    mBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'mLayoutAgreement'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    // tv_permission is only a click source, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_permission, "method 'onViewClicked'");
    mTvPermissionView = view;
    // This second listener calls the same onViewClicked; the activity tells the two apart by view
    // id.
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
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagePicker = null;
    target.mLayoutIdentification = null;
    target.mUserRegistrationStatusBar = null;
    target.mUserRegistrationStatusTv = null;
    target.mUserRegistrationDesc = null;
    target.ivFailed = null;
    target.mEditShopName = null;
    target.mEditShopAddress = null;
    target.mEditShopDesc = null;
    target.mBtnCommit = null;
    target.mSpace = null;
    target.mLayoutAgreement = null;
    target.mCheckBox = null;

    // With the listeners removed, the views no longer hold the activity through them.
    mBtnCommitView.setOnClickListener(null);
    mBtnCommitView = null;

    mTvPermissionView.setOnClickListener(null);
    mTvPermissionView = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
