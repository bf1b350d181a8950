/*
 * Lets the user enter a real name, an ID type and number, and front and back ID photos, then
 * submits them for verification. onCreate binds the views, wires the type radio group and requests
 * the user detail; the response pre-fills the form and, for status "1" or "2", locks it and hides
 * submit. Each photo goes through ImagePicker, whose request code (FRONT_SIDE or BACK_SIDE) comes
 * back in onPhotoSelected and decides which side the upload updates. The server URIs kept in
 * frontImageUrl and backImageUrl, together with certType, are what submit sends. On success the
 * cached account detail is updated before the screen closes.
 */
package cn.com.syderix.activitys.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.managers.upload.callback.UploadBatchCallback;
import cn.com.syderix.managers.upload.UploadManager2;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.dialog.InfoDialog;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.IdentInfo;
import zenvavik.bean.UploadResult;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

import dorrenex.http.retrofit.AutoLoginCall;

public class PersonalCertificateActivity extends TitledActivity implements ImagePicker.ImagePickerCallback {

    /**
     * Request codes passed to ImagePicker.pickImage. They return as requestCode in onPhotoSelected
     * and as side in uploadImage, where any value other than FRONT_SIDE is treated as the back.
     */
    private static final int FRONT_SIDE = 0;
    private static final int BACK_SIDE = 1;

    @BindView(R.id.et_input_real_name)
    EditText mInputRealName;//真实名称
    @BindView(R.id.rg_cer_type)
    RadioGroup mRgCerType;  //证件类型
    @BindView(R.id.rb_cer_identity_card)
    RadioButton mRbIdentity;//证件类型
    @BindView(R.id.rb_cer_passport)
    RadioButton mRbPassport;//证件类型
    @BindView(R.id.et_input_number)
    EditText mInputNumber;//证件号码

    @BindView(R.id.iv_cer_front_add_bg)
    ImageView mCerFrontAddBg;  //证件照片背景
    @BindView(R.id.tv_cer_front_dis)
    TextView mCerFrontDis;    //证件照片描述
    @BindView(R.id.iv_cer_front_add)
    ImageView mCerFrontAdd;   //证件照片加号

    @BindView(R.id.iv_cer_back_add_bg)
    ImageView mCerBackAddBg;  //证件反面照片背景
    @BindView(R.id.tv_cer_back_dis)
    TextView mCerBackDis;    //证件反面照片描述
    @BindView(R.id.iv_cer_back_add)
    ImageView mCerBackAdd;   //证件反面照片加号

    @BindView(R.id.btn_submit)
    Button mSubmit;  //提交按钮

    @BindView(R.id.tv_status)
    TextView mStatus; //认证状态

    @BindView(R.id.tv_fail_reason)
    TextView mFailReason; //失败原因

    /**
     * Is 1 for the identity-card button and 2 for the passport button. Both the radio listener and
     * showUserDetail set it, and submit sends it as the ID type.
     */
    private int certType = 1; //用于提交的证件类型

    /**
     * Hold server file URIs, not local paths. They are set from the loaded detail or from an
     * upload result, and validateInput requires both to be non-empty before submitting.
     */
    private String frontImageUrl;  //证件正面照的URL
    private String backImageUrl;   //证件反面照的URL

    private ImagePicker imagePicker;

    private InfoDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        // unbinder is inherited from TitledActivity. Binding must run before initViews, because
        // initViews sets a listener on mRgCerType.
        unbinder = ButterKnife.bind(this);

        initViews();
        loadUserDetail();
    }

    private void initViews() {
        // The activity is both host and callback: ImagePicker starts its picker through
        // launchIntentForResult and reports the chosen files through onPhotoSelected.
        imagePicker = new ImagePicker(this, this);
        setRightIcon(R.mipmap.icon_profile_approve_info);
        mRgCerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than the two buttons leaves certType unchanged.
                switch (checkedId) {
                    case R.id.rb_cer_identity_card:
                        certType = 1;
                        break;
                    case R.id.rb_cer_passport:
                        certType = 2;
                        break;
                }
            }
        });
    }

    /**
     * 从服务器加载用户详情
     */
    private void loadUserDetail() {
        // On success the account status is checked before the detail fills the form. On error only
        // a toast is shown, and the form keeps its layout defaults.
        AutoLoginCall<Response<UserDetailInfo>> userDetailCall = Services.userService.getUserDetailInfo();
        userDetailCall.enqueue(new ResponseCallback<Response<UserDetailInfo>>(new Listener<Response<UserDetailInfo>>() {
            @Override
            public void onResponse(Response<UserDetailInfo> response) {
                UserDetailInfo userDetail = response.getData();
                AccountJumper.checkAccountStatus(PersonalCertificateActivity.this, userDetail);
                showUserDetail(userDetail);
            }

            @Override
            public void onErrorResponse(InvocationError e) {
                ToastUtils.show(e.getMessage());
            }
        }));
        addCall("getUserDetailCall", userDetailCall);
    }

    /**
     * 显示用户详情
     *
     * @param userDetail 用户详情
     */
    private void showUserDetail(UserDetailInfo userDetail) {
        mInputRealName.setText(userDetail.getRealName());

        mInputNumber.setText(userDetail.getIdNo());

        // Only non-empty URIs are shown. Storing the URI makes that side count as uploaded, so
        // submit passes validation without picking the photo again. getIdRightSide fills the front
        // slot and getIdReverseSide fills the back.
        if (!TextUtils.isEmpty(userDetail.getIdRightSide())) {
            ImageLoader.with(this).loadPhoto(userDetail.getIdRightSide()).into(mCerFrontAddBg);
            mCerFrontAdd.setVisibility(View.GONE);
            mCerFrontDis.setVisibility(View.GONE);
            frontImageUrl = userDetail.getIdRightSide();
        }

        if (!TextUtils.isEmpty(userDetail.getIdReverseSide())) {
            ImageLoader.with(this).loadPhoto(userDetail.getIdReverseSide()).into(mCerBackAddBg);
            mCerBackAdd.setVisibility(View.GONE);
            mCerBackDis.setVisibility(View.GONE);
            backImageUrl = userDetail.getIdReverseSide();
        }

        // Any ID type other than 2, including an unset one, falls back to identity card. Checking
        // the button also fires the radio listener, which sets the same value.
        if (2 == userDetail.getIdType()) {
            mRbPassport.setChecked(true);
            certType = 2;
        } else {
            mRbIdentity.setChecked(true);
            certType = 1;
        }

        // Status "1" or "2" makes the form read-only: inputs and radio buttons are disabled, the
        // photo views stop taking clicks, and submit is hidden. An empty status, "3" or any other
        // value leaves the form editable.
        if (!TextUtils.isEmpty(userDetail.getIdPass()) &&
                ("1".equals(userDetail.getIdPass()) ||
                        "2".equals(userDetail.getIdPass()))) {
            mInputNumber.setEnabled(false);
            mInputRealName.setEnabled(false);
            mRbIdentity.setEnabled(false);
            mRbPassport.setEnabled(false);
            mCerFrontAddBg.setClickable(false);
            mCerFrontDis.setClickable(false);
            mCerFrontAdd.setClickable(false);
            mCerBackAddBg.setClickable(false);
            mCerBackDis.setClickable(false);
            mCerBackAdd.setClickable(false);
            mSubmit.setVisibility(View.GONE);
        }

        // "3" shows the fail label with getRegId as the reason, falling back to a default string
        // when it is empty. "2" and "1" set only the label. Any other non-empty value shows the
        // not-certified label plus a description. An empty status leaves both views as laid out.
        if (!TextUtils.isEmpty(userDetail.getIdPass())) {
            if ("3".equals(userDetail.getIdPass())) {
                String reason = userDetail.getRegId();
                if (TextUtils.isEmpty(reason)) {
                    reason = getString(R.string.personal_cer_fail_reason);
                }
                mFailReason.setText(reason);
                mFailReason.setVisibility(View.VISIBLE);
                mStatus.setText(R.string.personal_cer_fail);
            } else if ("2".equals(userDetail.getIdPass())) {
                mStatus.setText(R.string.personal_cer_checking);
            } else if ("1".equals(userDetail.getIdPass())) {
                mStatus.setText(R.string.personal_cer_yes);
            } else {
                mStatus.setText(R.string.personal_cer_no);
                mFailReason.setText(R.string.personal_cer_dis);
                mFailReason.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that ImagePicker can turn the picker result into an onPhotoSelected call.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoSelected(List<String> selectedPhotos, int requestCode) {
        // Only the first selected photo is uploaded; a null or empty list does nothing.
        if (null != selectedPhotos && selectedPhotos.size() > 0) {
            String file = selectedPhotos.get(0);
            uploadImage(file, requestCode);
        }
    }

    private void uploadImage(String file, final int side) {
        List<String> files = new ArrayList<>();
        files.add(file);
        // The upload is sent as a one-item list. Failure only shows a toast and keeps the previous
        // preview and URI; cancel does nothing.
        UploadManager2.upload(this, files, new UploadBatchCallback<UploadResult>() {
            @Override
            public void onSuccess(List<String> images2, List<UploadResult> results) {
                // images2.get(0) becomes the preview, while the field stores
                // results.get(0).getFileUri(), the value that submit later sends.
                if (side == FRONT_SIDE) {
                    ImageLoader.with(PersonalCertificateActivity.this).loadPhoto(images2.get(0)).into(mCerFrontAddBg);
                    frontImageUrl = results.get(0).getFileUri();
                    mCerFrontAdd.setVisibility(View.GONE);
                    mCerFrontDis.setVisibility(View.GONE);
                } else {
                    ImageLoader.with(PersonalCertificateActivity.this).loadPhoto(images2.get(0)).into(mCerBackAddBg);
                    backImageUrl = results.get(0).getFileUri();
                    mCerBackAdd.setVisibility(View.GONE);
                    mCerBackDis.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(List<String> images) {
                ToastUtils.show("上传照片失败");
            }

            @Override
            public void onCancel(List<String> images) {

            }
        });
    }

    @Override
    public void launchIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.tv_cer_front_dis, R.id.iv_cer_front_add, R.id.iv_cer_front_add_bg})
    void addFront() {
        imagePicker.pickImage(FRONT_SIDE);
    }

    @OnClick({R.id.tv_cer_back_dis, R.id.iv_cer_back_add, R.id.iv_cer_back_add_bg})
    void addBack() {
        imagePicker.pickImage(BACK_SIDE);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Validation stops at the first missing item and shows its toast.
        if (!validateInput()) return;

        // Text fields are trimmed, so values that are only whitespace have already been rejected
        // by validateInput.
        IdentInfo info = new IdentInfo();
        info.setIdNo(mInputNumber.getText().toString().trim());
        info.setIdReverseSide(backImageUrl);
        info.setIdRightSide(frontImageUrl);
        info.setIdType(certType);
        info.setRealName(mInputRealName.getText().toString().trim());
        showLoading();
        Services.userService.ident(info)
                .enqueue(new ResponseCallback<>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> result) {
                        hideLoading();

                        // The cached detail in AccountManager is updated locally to status "2"
                        // with the submitted values, so later readers see the checking state
                        // without a reload. getUserDetailInfo must not return null here, or
                        // setIdPass throws.
                        UserDetailInfo userDetailInfo = AccountManager.getInstance().getUserInfo().getUserDetailInfo();
                        userDetailInfo.setIdPass("2");
                        userDetailInfo.setRealName(mInputRealName.getText().toString().trim());
                        userDetailInfo.setIdReverseSide(backImageUrl);
                        userDetailInfo.setIdRightSide(frontImageUrl);
                        userDetailInfo.setIdType(certType);
                        userDetailInfo.setIdNo(mInputNumber.getText().toString().trim());

                        AccountManager.getInstance().getUserInfo().setUserDetailInfo(userDetailInfo);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(InvocationError e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * Checks run in the order name, number, front photo, back photo. The name and number are
     * checked after trimming.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mInputRealName.getText().toString().trim())) {
            ToastUtils.show(R.string.personal_cer_realname_cannot_null);
            return false;
        }

        if (TextUtils.isEmpty(mInputNumber.getText().toString().trim())) {
            ToastUtils.show(R.string.personal_cer_cardnumber_cannot_null);
            return false;
        }

        if (TextUtils.isEmpty(frontImageUrl)) {
            ToastUtils.show(R.string.personal_cer_front_photo_must_add);
            return false;
        }

        if (TextUtils.isEmpty(backImageUrl)) {
            ToastUtils.show(R.string.personal_cer_back_photo_must_add);
            return false;
        }

        return true;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The InfoDialog is created on the first right-icon click and reused after that; onDestroy
        // cancels it only if it was ever created.
        if (loadingDialog == null) {
            loadingDialog = new InfoDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Opens this screen from any Context. The Intent carries no extras, because all data is loaded
     * in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalCertificateActivity.class);
        context.startActivity(intent);
    }

}
