/*
 * Runs the seller certification screen, where a seller enters a shop logo, name, address and
 * description and, when no real-name certification exists yet, identity documents through an
 * IdentificationView. initView starts two presenter loads: initIdentificationSuc fills the shop
 * fields and locks or unlocks them by the shop's auth result, and init attaches the identification
 * view only when the real-name bean or its auth result is null, setting isCommitIdentification. On
 * commit the form is checked first. Without identification the shop data goes straight to the
 * presenter; otherwise the identification view uploads its images and onUpload then sends the shop
 * data and the identification.
 */
package cn.priletia.auction.ui.activity.seller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.SellerIdentificationContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.customview.IdentificationView;
import cn.priletia.auction.customview.ImagePickerVIew;
import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.ShopAuthInitInfoBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.SellerIdentificationPresenter;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;

import com.quamelia.core.mvp.MvpActivity;

import java.util.List;

/**
 * 类名： SellerIdentificationActivity
 * 功能描述： 商家认证界面
 */
public class SellerIdentificationActivity extends MvpActivity<SellerIdentificationPresenter> implements SellerIdentificationContact.view,
        ImagePickerVIew.UploadResultListener, IdentificationView.UploadImageListener {

    @BindView(R.id.image_picker)
    ImagePickerVIew mImagePicker;
    @BindView(R.id.layout_identification)
    RelativeLayout mLayoutIdentification;
    @BindView(R.id.user_registration_status_bar)
    LinearLayout mUserRegistrationStatusBar;
    @BindView(R.id.user_registration_status_tv)
    TextView mUserRegistrationStatusTv;
    @BindView(R.id.user_registration_desc)
    TextView mUserRegistrationDesc;
    @BindView(R.id.user_registration_status_flag)
    ImageView ivFailed;
    @BindView(R.id.edit_shop_name)
    ClearEditText mEditShopName;
    @BindView(R.id.edit_shop_address)
    ClearEditText mEditShopAddress;
    @BindView(R.id.edit_shop_desc)
    ClearEditText mEditShopDesc;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.layout_agreement)
    LinearLayout mLayoutAgreement;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;

    /**
     * Shop logo path, taken from the loaded shop or from a finished picker upload; commit is
     * refused while it is empty.
     */
    private String logPath;
    /**
     * True only once init has attached the identification view; it chooses which commit route is
     * taken.
     */
    private boolean isCommitIdentification;
    private IdentificationView mIdentificationView;

    @Override
    public int setLayout() {
        return R.layout.seller_identification_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setTitle("商家认证");
        mImagePicker.setUploadResultListener(this);
        mImagePicker.setUploadService(false);
        // The two loads run independently; their results arrive in initIdentificationSuc or
        // initIdentificationFailed, and in init.
        presenter.initIdentification();
        presenter.init();
    }

    private void initUI(ShopAuthInitInfoBean bean) {
        // A null bean leaves the form empty and editable.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getLogo())) {
            logPath = bean.getLogo();
            // logPath keeps the full logo value while the picker shows the small version from
            // ALiPicturePathUtil.getLittlePicPath.
            mImagePicker.updateImage(ALiPicturePathUtil.getLittlePicPath(bean.getLogo()));
        }
        mEditShopName.setText(bean.getName());
        mEditShopAddress.setText(bean.getAddress());
        mEditShopDesc.setText(bean.getDesc());
        // Without an auth result the fields stay editable and no status is shown.
        if (bean.getAuthResult() == null) {
            return;
        }
        mUserRegistrationStatusTv.setText(bean.getAuthResult().getDesc());
        // Fields are locked first and only case F unlocks them again, so W and P leave a read-only
        // form.
        mEditShopName.setEnabled(false);
        mEditShopAddress.setEnabled(false);
        mEditShopDesc.setEnabled(false);
        mImagePicker.setChooseEnable(false);
        switch (bean.getAuthResult()) {
            // W hides the agreement, field icons, commit button and reason text, and shows the
            // status bar.
            case W:
                mLayoutAgreement.setVisibility(View.GONE);
                mEditShopName.setCompoundDrawables(null, null, null, null);
                mEditShopAddress.setCompoundDrawables(null, null, null, null);
                mEditShopDesc.setCompoundDrawables(null, null, null, null);
                mBtnCommit.setVisibility(View.GONE);
                mUserRegistrationDesc.setVisibility(View.GONE);
                mUserRegistrationStatusBar.setVisibility(View.VISIBLE);
                mSpace.setVisibility(View.GONE);
                break;
            // P hides the same controls as W but shows the spacer and leaves the status bar as it
            // was.
            case P:
                mLayoutAgreement.setVisibility(View.GONE);
                mEditShopName.setCompoundDrawables(null, null, null, null);
                mEditShopAddress.setCompoundDrawables(null, null, null, null);
                mEditShopDesc.setCompoundDrawables(null, null, null, null);
                mBtnCommit.setVisibility(View.GONE);
                mUserRegistrationDesc.setVisibility(View.GONE);
                mSpace.setVisibility(View.VISIBLE);
                break;
            // F re-enables editing and the logo picker, shows the agreement, status bar and
            // failure flag, colours the status text red and prints the reject reason.
            case F:
                mLayoutAgreement.setVisibility(View.VISIBLE);
                mEditShopName.setEnabled(true);
                mEditShopAddress.setEnabled(true);
                mEditShopDesc.setEnabled(true);
                mImagePicker.setChooseEnable(true);
                mUserRegistrationStatusBar.setVisibility(View.VISIBLE);
                mSpace.setVisibility(View.GONE);
                ivFailed.setVisibility(View.VISIBLE);
                mUserRegistrationDesc.setVisibility(View.VISIBLE);
                mUserRegistrationStatusTv.setTextColor(getResources().getColor(R.color.ph_red));
                mUserRegistrationDesc.setText("原因：" + bean.getRejectReason());
                break;
        }
    }

    @Override
    public SellerIdentificationPresenter initPresenter() {
        // This activity is passed to the presenter both as its view and as its second argument.
        return new SellerIdentificationPresenter(this, this);
    }

    @Override
    public void initIdentificationSuc(ShopAuthInitInfoBean bean) {
        initUI(bean);
        showContent();
    }

    @Override
    public void initIdentificationFailed(String message) {
        showShortToastMsg(message);
        showError();
    }

    @Override
    public void init(RealNameCertBean authRealNameInitInfoBean) {
        // When an auth result is present nothing is built, isCommitIdentification stays false and
        // commit goes straight to commitShop.
        if (authRealNameInitInfoBean == null || authRealNameInitInfoBean.getAuthResult() == null) {
            isCommitIdentification = true;
            mIdentificationView = new IdentificationView(this, mLayoutIdentification);
            mIdentificationView.setUploadImageListener(this);
            // update receives the bean, which may itself be null here.
            mIdentificationView.update(authRealNameInitInfoBean);
            // initIdentificationSuc also calls showContent, so whichever load finishes first shows
            // the content.
            showContent();
        }
    }

    @Override
    public void initFail() {
    }

    @Override
    public void commitSuc() {
    }

    @Override
    public void commitFailed(String message) {
        showShortToastMsg(message);
    }

    @Override
    public void commitShopSuc() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitShopFailed(String message) {
        // Dismisses the loading dialog that the identification route of commit shows.
        dismissLoadingDialog();
        showShortToastMsg(message);
    }

    @Override
    public void onUploadSuc(String logPath) {
        // A finished logo upload replaces logPath, then the picker's cached images are cleared.
        this.logPath = logPath;
        ImagePickHelper.clearCache(this);
        showShortToastMsg(getString(R.string.ph_edit_photo_suc));
    }

    @Override
    public void onUploadFailed(String message) {
        dismissLoadingDialog();
        showShortToastMsg(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the logo picker and, once attached, to the identification view, so
        // both see their own picks.
        mImagePicker.onActivityResult(requestCode, resultCode, data);
        if (mIdentificationView != null) {
            mIdentificationView.onActivityResult(requestCode, resultCode, data);
        }

    }

    @OnClick({R.id.btn_commit, R.id.tv_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_permission:
                // Opens the merchant service agreement page at GlobalContext.H5_SHOP_ATTESTATION.
                BaseWebActivity.gotoUserProtocolPage("甄宝视界商家服务协议",
                        GlobalContext.H5_SHOP_ATTESTATION, this);
                break;
        }
    }

    private void commit() {

        // Validation runs before either route, so a failed check only shows a toast and sends
        // nothing.
        if (!isCheckShop()) {
            return;
        }

        if (isCommitIdentification) {
            // The dialog stays up until onUploadFail or commitShopFailed dismisses it, or until
            // the screen finishes in commitShopSuc.
            showLoadingDialog();
            mIdentificationView.commit();
        } else {
            // Name, address and description are trimmed; the address may be empty because
            // isCheckShop does not test it.
            presenter.commitShop(mEditShopName.getText().toString().trim(),
                    logPath, mEditShopAddress.getText().toString().trim(), mEditShopDesc.getText().toString().trim());
        }

    }

    @Override
    public void onUpload(String idCardFront, String idCardPhone, String businessLicence, String certName, List<String> productPhotos) {
        // Called by the identification view after its images upload; the shop data is sent first,
        // then the identification with the uploaded paths and product photos.
        presenter.commitShop(mEditShopName.getText().toString().trim(),
                logPath, mEditShopAddress.getText().toString().trim(), mEditShopDesc.getText().toString().trim());

        presenter.commitShopIdentification(idCardFront, idCardPhone, businessLicence, certName, productPhotos);
    }

    @Override
    public void onUploadFail(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    private boolean isCheckShop() {

        // Checks run in the order logo, name, description, agreement box, and only the first
        // failure is reported; an empty logo and an empty name show only the logo prompt.
        if (TextUtils.isEmpty(logPath)) {
            showShortToastMsg("请选择店铺头像");
            return false;
        }

        if (TextUtils.isEmpty(mEditShopName.getText().toString().trim())) {
            showShortToastMsg("请输入店铺名称");
            return false;
        }

        if (TextUtils.isEmpty(mEditShopDesc.getText().toString().trim())) {
            showShortToastMsg("请输入店铺描述");
            return false;
        }

        if (!mCheckBox.isChecked()) {
            showShortToastMsg("请阅读并同意《甄宝视界商家服务协议》");
            return false;
        }

        return true;
    }

    @Override
    protected void reload() {
        // A retry repeats only the shop load, not the real-name init.
        presenter.initIdentification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIdentificationView != null) {
            // Both views are detached after super.onDestroy; the identification view is detached
            // only if init created it.
            mIdentificationView.detach();
        }
        mImagePicker.detach();
    }
}
