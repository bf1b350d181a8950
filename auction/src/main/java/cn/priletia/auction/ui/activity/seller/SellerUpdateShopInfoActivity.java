/*
 * Lets a seller edit a shop's logo, name, address and description, holding every edit in one
 * ShopBaseInfoBean that the presenter sends on save. The bean arrives as an intent extra, and
 * initView asks the presenter to reload it by id; getShopInfoSuc then replaces it and fills the
 * views. Name and address are edited in UpdateStringActivity and come back through
 * onActivityResult. A picked logo goes to a separate UploadPresenter whose callbacks store the
 * returned URL. Description keystrokes reach mInfo through onChanage, and the save button calls
 * updateShop, with updateSuc closing the screen.
 */
package cn.priletia.auction.ui.activity.seller;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerShopInfoContact;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.factory.bean.AuctionShareInfoBean;
import cn.priletia.auction.factory.bean.ShopBaseInfoBean;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.SellerShopInfoPresenter;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.ui.activity.common.UpdateStringActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.view.MaxLengthEditText;

import com.quamelia.core.mvp.MvpActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SellerUpdateShopInfoActivity extends MvpActivity<SellerShopInfoPresenter> implements
    MaxLengthEditText.CharLengthChanagedLisenter, SellerShopInfoContact.view, UploadContact.view {

  @BindView(R.id.choose_photo_layout)
  LinearLayout mChoosePhotoLayout;
  @BindView(R.id.shop_name)
  TextView mShopName;
  @BindView(R.id.edit_shop_address)
  TextView mShopAddress;
  @BindView(R.id.bind_phone_choose_icon_iv)
  CircleImageView mBindPhoneChooseIconIv;
  @BindView(R.id.tv_upload)
  TextView mTvUpload;
  @BindView(R.id.shop_desc_edit)
  MaxLengthEditText mEditText;
  @BindView(R.id.char_limit)
  TextView mLimitedtv;
  @BindView(R.id.tv_title_right)
  TextView mSaveTv;
  @BindView(R.id.shop_update_notice)
  TextView mNotice;
  @BindString(R.string.ph_uploading)
  String mUploading;
  @BindString(R.string.ph_upload_fail)
  String mUploadFail;
  /**
   * Request codes telling onActivityResult which field UpdateStringActivity was editing; they must
   * differ from each other and from 188.
   */
  private final int UPDATE_SHOP_NAME = 10001;
  private final int UPDATE_SHOP_ADDRESS = 10002;
  /**
   * Extra key under which the caller passes the serialized shop bean read in initView.
   */
  public static String SHOP_INFO = "shop_info";
  ShopBaseInfoBean mInfo;
  /**
   * Logo uploads use their own presenter, created in initView with this activity as its view and
   * detached in onDestroy.
   */
  private UploadPresenter uploadPresenter;
  private final String STRING_SEPERATE = "/";

  @Override
  public void initView() {
    // Binding must come first, since every step below touches an annotated view field.
    ButterKnife.bind(this);
    setTitle(getString(R.string.update_shop_info));
    mSaveTv.setText(R.string.save);
    mSaveTv.setVisibility(View.VISIBLE);
    Intent intent = getIntent();
    mInfo = (ShopBaseInfoBean) intent.getSerializableExtra(SHOP_INFO);
    ImageUtil.loadImageForError(this, ALiPicturePathUtil.getLittlePicPath(mInfo.getLogo()),
        mBindPhoneChooseIconIv);
    uploadPresenter = new UploadPresenter(this, this);
    // Until shopInit answers, only the logo from the intent's bean is shown; name, address and
    // description fill in from getShopInfoSuc.
    presenter.shopInit(mInfo.getId());
    // Registered after mInfo is set, because onChanage writes each change into mInfo.
    mEditText.setLisenter(this);
  }

  @Override
  public SellerShopInfoPresenter initPresenter() {
    return new SellerShopInfoPresenter(this);
  }

  @Override
  public int setLayout() {
    return R.layout.shop_info_activity;
  }

  @Override
  protected void reload() {

  }

  @OnClick({R.id.choose_photo_layout, R.id.shop_name_ll, R.id.address_ll, R.id.tv_title_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.choose_photo_layout:
        ImagePickHelper.pickImage(this, true);
        break;
      case R.id.shop_name_ll:
        Intent intentShopName = new Intent(this, UpdateStringActivity.class);
        intentShopName.putExtra("key_string_hint",
            getString(R.string.please_input_shop_name));
        intentShopName.putExtra("key_string_name", mInfo.getName());
        intentShopName
            .putExtra("key_string_title", getString(R.string.update_shop_name));
        startActivityForResult(intentShopName, UPDATE_SHOP_NAME);
        break;
      case R.id.address_ll:
        Intent intentShopAddress = new Intent(this, UpdateStringActivity.class);
        intentShopAddress.putExtra("key_string_hint",
            getString(R.string.please_input_shop_address));
        intentShopAddress.putExtra("key_string_name", mInfo.getAddress());
        // Only the address editor gets KEY_EMPTY set to true; the name editor is started without
        // it.
        intentShopAddress.putExtra(UpdateStringActivity.KEY_EMPTY, true);
        intentShopAddress.
                putExtra("key_string_title", getString(R.string.update_shop_address));
        startActivityForResult(intentShopAddress, UPDATE_SHOP_ADDRESS);
        break;
      case R.id.tv_title_right:
        if (mInfo != null) {
          updateShop();
        } else {
          Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
        }

        break;

    }
  }

  /**
   * Sends the whole bean only when its name and logo are non-empty, otherwise shows a toast and
   * stops; address and description are not checked here.
   */
  private void updateShop() {
    if (TextUtils.isEmpty(mInfo.getName())) {
      Toast.makeText(this, R.string.please_input_shop_name, Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(mInfo.getLogo())) {
      Toast.makeText(this, R.string.please_input_shop_desc, Toast.LENGTH_SHORT).show();
      return;
    }
    presenter.updateShop(mInfo);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Reads the picker's results, previews the first item's compressed path at once and blocks
      // further picks until an upload callback runs.
      case 188:
        if (data != null) {
          List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
          if (select != null && select.size() > 0) {
            LocalMedia localMedia = select.get(0);
            String path = localMedia.getCompressPath();
            ImageUtil.loadImage(this, path, mBindPhoneChooseIconIv);
            mTvUpload.setText(mUploading);
            mTvUpload.setVisibility(View.VISIBLE);
            // The picker area stays disabled while uploading. The upload callbacks enable it
            // again.
            mChoosePhotoLayout.setEnabled(false);
            // The full selection list is passed for upload, while only the first item was
            // previewed.
            uploadPresenter.uploadAli(ImagePickHelper.parsePathList(select));
          }
        }
        break;
      case UPDATE_SHOP_NAME:
        if (data != null) {
          // Both editors return their text under "result_key"; when data is null the bean and the
          // view stay unchanged.
          String name = data.getStringExtra("result_key");
          mInfo.setName(name);
          mShopName.setText(name);
        }
        break;
      case UPDATE_SHOP_ADDRESS:
        if (data != null) {
          String name = data.getStringExtra("result_key");
          mInfo.setAddress(name);
          mShopAddress.setText(name);
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Detaches the upload presenter before the activity is torn down.
    uploadPresenter.detach();
    super.onDestroy();
  }

  @Override
  public void uploadSuc() {

  }

  /**
   * The new URL lives only in mInfo until the user saves; the server copy of the shop is not
   * changed here.
   */
  @Override
  public void uploadAliSuc(UploadFileResultBean result) {
    ImagePickHelper.clearCache(this);
    mChoosePhotoLayout.setEnabled(true);
    mTvUpload.setVisibility(View.GONE);
    mTvUpload.setText(mUploading);
    mInfo.setLogo(result.getUrl());
  }

  /**
   * After a failure the image view still shows the picked photo, but mInfo keeps the previous
   * logo, so saving sends the old one.
   */
  @Override
  public void uploadAliFail(int i, String s) {
    showShortToastMsg("图片上传失败");
    mChoosePhotoLayout.setEnabled(true);
    mTvUpload.setVisibility(View.VISIBLE);
    mTvUpload.setText(mUploadFail);
  }

  @Override
  public void uploadFail(int code, String msg) {
    showShortToastMsg(msg);
    mChoosePhotoLayout.setEnabled(true);
    mTvUpload.setVisibility(View.VISIBLE);
    mTvUpload.setText(mUploadFail);
  }

  @Override
  public void onBackPressedSupport() {
    super.onBackPressedSupport();
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void getShopInfoSuc(ShopBaseInfoBean info) {
    // A null result is ignored and the current bean and views are kept.
    if (info == null) {
      return;
    }
    mInfo = info;
    ImageUtil.loadImageForError(this, ALiPicturePathUtil.getLittlePicPath(mInfo.getLogo()),
        mBindPhoneChooseIconIv);
    mShopName.setText(info.getName());
    mShopAddress.setText(info.getAddress());
    mEditText.setText(info.getDesc());
    if (!TextUtils.isEmpty(mInfo.getDesc())) {
      // Puts the cursor at the end of the text, capped at the editor's maximum: a 250-character
      // description with a maximum of 200 puts it at 200, and a 30-character one at 30.
      mEditText.setSelection(mInfo.getDesc().length() > mEditText.getMax() ? mEditText.getMax()  : mInfo.getDesc().length());
    }
    mNotice.setVisibility(View.VISIBLE);
    // The template's "first" placeholder becomes the total edit count, and "second" becomes the
    // remaining count wrapped in bold coloured HTML, which Html.fromHtml renders.
    String notice = getResources().getString(R.string.shop_info_notice)
        .replace("first", mInfo.getTotalEditCount() + "")
        .replace("second", "<font color=\"#A78845\"><b>"+mInfo.getEditRemainCount()+"</b></font>");
    mNotice.setText(Html.fromHtml(notice));
  }

  @Override
  public void getShopInfoFailed(String msg) {

  }

  @Override
  public void updateSuc() {
    Toast.makeText(this, R.string.update_success, Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  public void getShareSuc(AuctionShareInfoBean result) {

  }

  @Override
  public void getShareFailed(String msg) {

  }

  @Override
  public void onError(String error) {
    showLongToastMsg(error);
  }

  @Override
  public void onChanage(int size, String content) {
    mInfo.setDesc(content);
    String maxLimit = mEditText.getMax() + "";
    SpannableString spannableString = new SpannableString(size + STRING_SEPERATE + maxLimit);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ph_yellow_gray)),
        0, spannableString.length() - maxLimit.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mLimitedtv.setText(spannableString);
  }
}
