/*
 * Lets the current user bind a phone number by picking an area code, requesting a verification
 * code, uploading an avatar, accepting the protocol and committing. The phone is always sent as
 * "areaCode-phone". BindPhonePresenter handles the code request and the commit. A separate
 * UploadPresenter runs a two-stage avatar upload whose callbacks set isUpload, the flag that gates
 * completion. Avatar state starts from the global user, so an avatar that already exists counts as
 * uploaded, and a successful commit opens MainActivity and finishes this screen.
 */
package cn.priletia.auction.ui.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.contact.VerificationCodeContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.helper.TimeCountDownHelper;
import cn.priletia.auction.presenter.BindPhonePresenter;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.user.ChooseAreaActivity;
import cn.priletia.auction.ui.activity.user.area.AreaOnResult;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.VerifyUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quamelia.core.mvp.MvpActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机号页面
 */

public class BindPhoneActivity extends MvpActivity<BindPhonePresenter> implements VerificationCodeContact.view, UploadContact.view {

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.already_check_usr_protocol_check_box)
    CheckBox mAlreadyCheckUsrProtocolCheckBox;
    @BindView(R.id.tv_user_permission)
    TextView mTvUserPermission;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_area_num)
    TextView mTvAreaNum;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edit_phone)
    ClearEditText mEditPhone;
    @BindView(R.id.choose_photo_layout)
    RelativeLayout mChoosePhotoLayout;
    @BindView(R.id.edit_verification_code)
    ClearEditText mEditVerificationCode;
    @BindView(R.id.bind_phone_choose_icon_iv)
    CircleImageView mBindPhoneChooseIconIv;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    private Disposable mDisposable;
    /**
     * Replaced with the parsed paths on each pick and handed whole to uploadAli.
     */
    private List<String> filePaths = new ArrayList<>();
    private UploadPresenter uploadPresenter;

    @BindString(R.string.ph_uploading)
    String mUploading;
    @BindString(R.string.ph_upload_fail)
    String mUploadFail;
    @BindString(R.string.check_image_upload)
    String mCheckImageUpload;
    @BindString(R.string.ph_h5)
    String mH5Url;

    //默认上传图片是否成功
    private boolean isUpload;
    //选择的区号
    private String mChooseAreaCode;
    /**
     * Read from GlobalContext in initView and may be null, in which case initUI leaves the name
     * and avatar untouched.
     */
    private User user;


    @Override
    public int setLayout() {
        return R.layout.bind_phone_activity;
    }

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter(this, this);
    }

    @Override
    public void initView() {
        // Must run before any bound view or string field is touched, including those used by
        // setTitle and initUI below.
        ButterKnife.bind(this);
        // Created here rather than by initPresenter, so onDestroy detaches it itself.
        uploadPresenter = new UploadPresenter(this, this);
        // Starts as the resource default and is replaced only by the area picker's result.
        mChooseAreaCode = getResourceString(R.string.default_area);
        setTitle("绑定手机号", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completing requires both the protocol box to be checked and an avatar to be
                // uploaded, checked in that order.
                if (!mAlreadyCheckUsrProtocolCheckBox.isChecked()) {
                    showShortToastMsg(getString(R.string.check_permission));
                    return;
                }
                if (isUpload) {
                    // Example: area "0086" and phone " 123 " give "0086-123", the same form
                    // sendCodeMsg validates and sends.
                    presenter.commit(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim(), mEditVerificationCode.getText().toString().trim());
                } else {
                    showShortToastMsg(mCheckImageUpload);
                }
            }
        });
        // Every "00" becomes "+". Example: "0086" is shown as "+86".
        mTvAreaNum.setText(mChooseAreaCode.replace("00", "+"));
        // Must be set before initUI, which reads it to decide isUpload.
        user = GlobalContext.getUSER();
        initUI();
    }


    private void initUI() {
        // With no global user, isUpload stays false, so completing is blocked until an upload
        // succeeds.
        if (user != null) {
            //判断是否上传了头像
            isUpload = !TextUtils.isEmpty(user.getAvatar());
            mTvUserName.setText(user.getNickname());
            // Shows a thumbnail path derived from the avatar URL rather than the full image.
            ImageUtil.loadImageForError(this, ALiPicturePathUtil.getLittlePicPath(user.getAvatar()), mBindPhoneChooseIconIv);
        }
    }

    @Override
    public void getVerificationCodeSuc(String msg) {
        showShortToastMsg(msg);
    }

    @Override
    public void getVerificationCodeError(String errorMsg) {
        // The get-code button is not re-enabled here, so after a failed request the user still
        // waits out the countdown.
        showLongToastMsg(errorMsg);
    }

    @Override
    public void commitSuc(String msg) {
        //提交成功之后进入主页
        Bundle bundle = new Bundle();
        // The "login" flag tells MainActivity it is entered after login. This screen is then
        // closed.
        bundle.putBoolean("login", true);
        startActivity(MainActivity.class, bundle);
        finish();
    }

    @Override
    public void commitFail(String errorMsg) {
        // The screen stays open, so the user can correct the input and complete again.
        showShortToastMsg(errorMsg);
    }

    /**
     * The checkbox is listed here, but it falls to default, so a click does nothing extra.
     */
    @OnClick({R.id.tv_area_num, R.id.tv_get_code, R.id.choose_photo_layout, R.id.already_check_usr_protocol_check_box, R.id.tv_user_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_num:
                //选择区域
                startActivityForResult(ChooseAreaActivity.class, 1001);
                break;
            case R.id.tv_get_code:
                //发送验证码
                sendCodeMsg();
                break;
            case R.id.choose_photo_layout:
                // The picker's result comes back through onActivityResult with request code 188.
                ImagePickHelper.pickImage(this, true);
                break;
            case R.id.tv_user_permission:
                // Opens the protocol page from the bound mH5Url with the user_protocol_title
                // string as its title.
                BaseWebActivity.gotoUserProtocolPage(getResourceString(R.string.user_protocol_title), mH5Url, this);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCodeMsg() {
        // The phone is checked together with the area code, in the same "code-phone" form that is
        // sent.
        if (VerifyUtils.isPhone(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim())) {
            // The button stays disabled for the 60-second countdown and is re-enabled by its
            // callback.
            mTvGetCode.setEnabled(false);
            TimeCountDownHelper.timeCountDown(this, 60, mTvGetCode, () -> mTvGetCode.setEnabled(true));
            // The countdown starts before the request, so it runs whether or not the request
            // succeeds; the outcome arrives in getVerificationCodeSuc or getVerificationCodeError.
            presenter.getVerificationCode(mChooseAreaCode + "-" + mEditPhone.getText().toString().trim());
        } else {
            showShortToastMsg(mContext.getResources().getString(R.string.phone_err));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择区号后返回
        if (requestCode == 1001) {
            if (data != null) {
                // Only a non-null result reaches here; AreaOnResult updates the label, and its
                // return value becomes the area code for both sending and committing.
                mChooseAreaCode = AreaOnResult.onActivityResult(mTvAreaNum, requestCode, resultCode, data);
            }
        } else if (requestCode == 188 && data != null) {
            // 选择头像后上传，完成前不能再选
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null && medias.size() > 0) {
                // Only the first picked item is previewed, through its compressed path.
                ImageUtil.loadImage(this, medias.get(0).getCompressPath(), mBindPhoneChooseIconIv);
                mTvUpload.setText(mUploading);
                mTvUpload.setVisibility(View.VISIBLE);
                mChoosePhotoLayout.setEnabled(false);
                // The whole parsed list is uploaded, even though the preview shows only the first
                // item.
                filePaths = ImagePickHelper.parsePathList(medias);
                // Stage one of the upload; it ends in uploadAliSuc or uploadAliFail.
                uploadPresenter.uploadAli(filePaths);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the image picker's pending work and the upload presenter so neither calls back
        // into a destroyed activity.
        ImagePickHelper.unDisposable();
        uploadPresenter.detach();
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * This is the first stage: the file is stored and its URL returned. The second stage,
     * upload(url), registers it, and the loading dialog stays up until uploadSuc or uploadFail.
     */
    @Override
    public void uploadAliSuc(UploadFileResultBean resultBean) {
        // Hides the label and resets its text, so the next pick starts from "uploading" again.
        mTvUpload.setVisibility(View.GONE);
        mTvUpload.setText(mUploading);
        showLoadingDialog();
        // Stage two with the returned URL; picking stays disabled until uploadSuc or uploadFail.
        uploadPresenter.upload(resultBean.getUrl());
    }

    @Override
    public void uploadAliFail(int code, String msg) {
        // isUpload is left as it was, so an avatar the user already had still allows completion
        // after a stage-one failure.
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.VISIBLE);
        mTvUpload.setText(mUploadFail);
        showShortToastMsg(msg);
    }

    @Override
    public void uploadSuc() {
        dismissLoadingDialog();
        // Unlocks the complete button's check in initView.
        isUpload = true;
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.GONE);
        mTvUpload.setText(mUploading);
        showShortToastMsg(getResourceString(R.string.ph_edit_photo_suc));
    }

    @Override
    public void uploadFail(int code, String msg) {
        dismissLoadingDialog();
        // Unlike uploadAliFail, this clears isUpload even if the user had an avatar before, so
        // completion is blocked until a later upload succeeds.
        isUpload = false;
        showShortToastMsg(msg);
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.VISIBLE);
        mTvUpload.setText(mUploadFail);
    }
}
