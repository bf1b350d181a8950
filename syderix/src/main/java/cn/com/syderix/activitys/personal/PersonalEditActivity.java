/*
 * Shows the signed-in user's avatar, nickname, signature and gender from the cached account
 * detail, and lets the user change them. onResume reads the cache again each time, so values
 * stored there while the nickname, signature, address or password screens were open appear on
 * return. Gender is changed through a list dialog and an updateUser call, and on success the cache
 * is updated too. The avatar takes the path ImagePicker, onPhotoSelected, upload, updateUser with
 * the uploaded URI, then a fresh user-detail request whose result goes to AccountJumper.
 * ImagePicker state is saved and restored with the instance state.
 */
package cn.com.syderix.activitys.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.activitys.TitledActivity;
import cn.com.syderix.utils.ImagePicker;
import cn.com.syderix.utils.StatusBarUtils;
import cn.com.syderix.utils.ToastUtils;
import cn.com.syderix.utils.DialogUtils;
import cn.com.syderix.utils.UrlUtils;
import cn.com.syderix.utils.ImageLoader;
import cn.com.syderix.managers.upload.callback.UploadBatchCallback;
import cn.com.syderix.managers.upload.UploadManager2;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.CircleImageView;

import com.zhenbaoshijie.R;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.account.AccountManager;
import zenvavik.bean.UpdateUserInfo;
import zenvavik.bean.UploadResult;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

public class PersonalEditActivity extends TitledActivity implements ImagePicker.ImagePickerCallback {

    private static final String ZERO_TIME_SUFFIX = "T00:00:00+00:00";

    private static final String TAG = PersonalEditActivity.class.getSimpleName();

    private ImagePicker imagePicker;

    /**
     * Holds the object read from AccountManager in refreshUserInfo, or a blank one when the cache
     * has none. updateGender modifies it and writes it back to the cache.
     */
    private UserDetailInfo userDetail;

    @BindView(R.id.tv_gender)
    TextView mGender;

    @BindView(R.id.personal_info_avatar)
    CircleImageView mHeader;

    @BindView(R.id.tv_nickname)
    TextView mName;  //昵称

    @BindView(R.id.tv_signature)
    TextView mSignature; //个性签名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false);
        setContentView(R.layout.activity_personal_edit);
        unbinder = ButterKnife.bind(this);
        initPicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the cache here, rather than in onCreate, refreshes the views each time the
        // screen comes back into view.
        refreshUserInfo();
    }

    private void initPicker() {
        imagePicker = new ImagePicker(this, this);
    }

    /**
     * 加载用户信息
     */
    private void refreshUserInfo() {
        userDetail = AccountManager.getInstance().getUserInfo().getUserDetailInfo();
        // With no cached detail a blank object is used, so that updateGender has something to
        // modify; the views then keep their layout text.
        if (userDetail == null) {
            userDetail = new UserDetailInfo();
        } else {
            ImageLoader.clear(mHeader);
            ImageLoader.with(this).loadAvatar(UrlUtils.getImageUrl(userDetail.getImage())).into(mHeader);
            mName.setText(userDetail.getUserName());
            mSignature.setText(userDetail.getSignature());
            mGender.setText(userDetail.getGenderDis());
        }
    }

    /**
     * 更换头像
     */
    @OnClick(R.id.personal_info_avatar)
    public void changeAvatar() {
        // A single request code is enough here, because onPhotoSelected ignores it and always
        // uploads an avatar.
        imagePicker.pickImage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoSelected(List<String> selectedPhotos, int requestCode) {
        // Only the first selected photo is uploaded; a null or empty list does nothing.
        if (null != selectedPhotos && selectedPhotos.size() > 0) {
            String file = selectedPhotos.get(0);
            uploadAvatar(file);
        }
    }

    /**
     * On success the server URI goes to updateAvatar and images2.get(0) is shown in the header
     * right away. Each step needs a non-empty list and only runs when userDetail is set. Failure
     * shows a toast; cancel does nothing.
     */
    private UploadBatchCallback avatarUploadCallback = new UploadBatchCallback<UploadResult>() {
        @Override
        public void onSuccess(List<String> images2, List<UploadResult> results) {
            if (userDetail != null) {
                if (results != null && results.size() > 0) {
                    updateAvatar(results.get(0).getFileUri());
                }
                if (images2 != null && images2.size() > 0) {
                    ImageLoader.with(PersonalEditActivity.this).loadAvatar(images2.get(0)).into(mHeader);
                }
            }
        }

        @Override
        public void onFailure(List<String> images) {
            ToastUtils.show("上传头像失败");
        }

        @Override
        public void onCancel(List<String> images) {

        }
    };

    private void uploadAvatar(String file) {
        List<String> files = new ArrayList<>();
        files.add(file);
        UploadManager2.upload(this, files, avatarUploadCallback);
    }

    @Override
    public void launchIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到设置昵称的Activity
     */
    @OnClick(R.id.rl_personal_nickname)
    void gotoSetNickName() {
        PersonalEditNicknameActivity.start(this);
    }

    /**
     * 设置性别
     */
    @OnClick(R.id.rl_personal_gender)
    void gotoSetGender() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.personal_info_male));
        items.add(getString(R.string.personal_info_female));
        DialogUtils.showListDialog(this, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the male item and sends gender 1; position 1 is the female item
                // and sends 2. Any other position does nothing.
                if (position == 0) {
                    updateGender(1);
                } else if (position == 1) {
                    updateGender(2);
                }
            }
        });
    }

    private void updateGender(final int gender) {
        showLoading();
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setGender(gender);
        Services.userService.updateUser(updateUserInfo)
                .enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> result) {
                        hideLoading();
                        // The local object and the cache change only after the server accepts the
                        // update; the label is then rebuilt from getGenderDis.
                        userDetail.setGender(gender);
                        AccountManager.getInstance().getUserInfo().setUserDetailInfo(userDetail);
                        mGender.setText(userDetail.getGenderDis());
                    }

                    @Override
                    public void onErrorResponse(InvocationError e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * The new image is not written to the local cache here. On success refreshUserDetail fetches
     * the detail again; on error a toast is shown.
     */
    private void updateAvatar(String imageUri) {
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setImage(imageUri);
        Services.userService.updateUser(updateUserInfo)
                .enqueue(new ResponseCallback<Response<Object>>(new Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> result) {
                        refreshUserDetail();
                    }

                    @Override
                    public void onErrorResponse(InvocationError e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    private void refreshUserDetail() {
        Services.userService.getUserDetailInfo()
                .enqueue(new ResponseCallback<Response<UserDetailInfo>>(new Listener<Response<UserDetailInfo>>() {
                    @Override
                    public void onResponse(Response<UserDetailInfo> result) {
                        hideLoading();
                        // This local variable shadows the field. The returned detail is only
                        // passed to AccountJumper.checkAccountStatus and is not stored or shown
                        // here.
                        UserDetailInfo userDetail = result.getData();
                        AccountJumper.checkAccountStatus(PersonalEditActivity.this, userDetail);
                    }

                    @Override
                    public void onErrorResponse(InvocationError e) {
                        hideLoading();
                    }
                }));
    }

    /**
     * 修改个性签名，跳转到设置个性签名的Activity
     */
    @OnClick(R.id.ll_personal_signature)
    void gotoSetIntroduce() {
        PersonalEditSignatureActivity.start(this);
    }

    /**
     * 修改地址，跳转到地址Activity
     */
    @OnClick(R.id.rl_personal_address)
    void gotoSetAddress() {
        PersonalEditAddressActivity.start(this);
    }

    @OnClick(R.id.rl_personal_login_password)
    void gotoSetPwd(){
        PersonalEditPwdActivity.start(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Forwarded so that ImagePicker keeps its state in the same Bundle, and
        // onRestoreInstanceState hands it back.
        imagePicker.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        imagePicker.onRestoreInstanceState(savedInstanceState);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalEditActivity.class);
        context.startActivity(intent);
    }

}
