/*
 * Shows and edits the signed-in member's profile: nickname, gender, phone, avatar and WeChat
 * binding status. UserInfoPresenter loads the profile into the views and copies avatar, nickname
 * and phone into GlobalContext's user. Each successful edit or bind, and each return from a
 * sub-screen, triggers a reload. Avatar changes run in two stages through a separate
 * UploadPresenter: the picked image goes to uploadAli, and the returned URL then goes to upload.
 * The picker stays disabled until either stage fails or the second one succeeds. WeChat binding
 * starts in the presenter and finishes when the auth response arrives over EventBus.
 */
package cn.priletia.auction.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.contact.UserInfoContact;
import cn.priletia.auction.factory.bean.Gender;
import cn.priletia.auction.factory.bean.MemberBaseInfoBean;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.presenter.UserInfoPresenter;
import cn.priletia.auction.ui.activity.user.login.PhoneChangeFirstStepActivity;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.quamelia.core.mvp.MvpActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements UserInfoContact.view, UploadContact.view {

    /**
     * Second presenter, created in initView and detached in onDestroy; it drives only the avatar
     * upload chain and reports back through the UploadContact.view callbacks.
     */
    private UploadPresenter uploadPresenter;
    @BindView(R.id.choose_photo_layout)
    LinearLayout mChoosePhotoLayout;
    @BindView(R.id.address_manager_layout)
    TextView mAddressManagerLayout;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sex)
    TextView mUserSex;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.bind_phone_choose_icon_iv)
    CircleImageView mBindPhoneChooseIconIv;
    /**
     * Status label over the avatar: shown with the uploading text while an upload runs, shown with
     * the failure text after a failure, hidden once a stage succeeds.
     */
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_chat_status)
    TextView mTvChatStatus;

    /**
     * Last profile received by getUserDataSuc; it stays null until the first load returns, which
     * is why the WeChat and nickname clicks check it first.
     */
    private MemberBaseInfoBean mBaseInfoBean;
    @BindString(R.string.ph_uploading)
    String mUploading;
    @BindString(R.string.ph_upload_fail)
    String mUploadFail;
    /**
     * Avatar URL from the first upload stage, held until uploadSuc copies it into the global user.
     */
    private String mAvatar;


    @Override
    public int setLayout() {
        return R.layout.user_info_activity;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Lets onWeChatBackEvent receive the WeChat auth response; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.str_personal_info));
        uploadPresenter = new UploadPresenter(this, this);
        // The initial load and reload pass true, while refreshes after a change pass false.
        presenter.getUserInfoData(true);
    }

    @OnClick(R.id.address_manager_layout)
    public void onViewClicked() {
        startActivity(AddressManageActivity.class);
    }

    /**
     * A null gender shows as empty text, the phone is shown after CommonUtil.parePhoneAre, and the
     * avatar is loaded from the path that getLittlePicPath derives from it.
     */
    @Override
    public void getUserDataSuc(MemberBaseInfoBean bean) {
        syncUserInfo(bean);
        mBaseInfoBean = bean;
        mUserName.setText(bean.getNickname());
        mUserSex.setText(bean.getGender() != null ? bean.getGender().getDesc() : "");
        mUserPhone.setText(CommonUtil.parePhoneAre(bean.getPhone()));
        mTvChatStatus.setText(bean.isWeixinBind() ? getString(R.string.str_bind) : getString(R.string.str_unbind));
        ImageUtil.loadImageForError(this, ALiPicturePathUtil.getLittlePicPath(bean.getAvatar()), mBindPhoneChooseIconIv);
    }

    /**
     * Hands the updated global user to the presenter for saving; updateUserSuc and
     * updateUserFailed do nothing, so this runs silently after every successful load.
     */
    private void syncUserInfo(MemberBaseInfoBean bean) {
        GlobalContext.getUSER().setAvatar(bean.getAvatar());
        GlobalContext.getUSER().setNickname(bean.getNickname());
        GlobalContext.getUSER().setPhone(bean.getPhone());
        presenter.updateUserInfo(GlobalContext.getUSER());
    }

    @Override
    public void getUserDataFail(String errMsg) {
        showShortToastMsg(errMsg);
    }

    @Override
    public void changeSuc() {
        presenter.getUserInfoData(false);//重新刷新用户数据
    }

    @Override
    public void changeFail(String message) {
        showShortToastMsgTwo(message);
    }

    @Override
    public void notInstallWeChat() {
        showShortToastMsg(getString(R.string.login_install_wx));
    }

    @Override
    public void bindWeChatSuc() {
        presenter.getUserInfoData(false);//重新刷新用户数据
    }

    @Override
    public void bindWeChatFail(String errMsg) {
        showShortToastMsg(errMsg);
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void updateUserFailed(String errMsg) {
    }

    @Override
    public void updateUserSuc() {
    }

    @OnClick({R.id.choose_photo_layout, R.id.ll_we_chat, R.id.sex_ll, R.id.nickname_ll, R.id.user_phone_ll, R.id.user_reset_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_photo_layout:
                // The chosen image comes back in onActivityResult under request code 188.
                ImagePickHelper.pickImage(this, true);
                break;
            case R.id.ll_we_chat:
                if (mBaseInfoBean == null) {
                    break;
                }
                // If WeChat is already bound, this opens the binding screen, whose return triggers
                // a reload; if not, it starts WeChat authorization, which is answered later in
                // onWeChatBackEvent.
                if (mBaseInfoBean.isWeixinBind()) {
                    startActivityForResult(new Intent(this, WeChatBindActivity.class), 1001);
                } else {
                    presenter.weChatLogin();
                }
                break;
            case R.id.sex_ll:
                DialogUtil.showSexDialog(this, new DialogUtil.OnChooseSexListener() {
                    @Override
                    public void onChoose(int index) {
                        // Dialog index 0 maps to Gender.M and any other index maps to Gender.F;
                        // success arrives in changeSuc, which reloads.
                        presenter.changeUserSex(index == 0 ? Gender.M : Gender.F);
                    }
                });
                break;
            case R.id.nickname_ll:
                if (mBaseInfoBean == null) {
                    break;
                }
                Intent intent = new Intent(this, ChangeNickNameActivity.class);
                intent.putExtra("key_nick_name", mBaseInfoBean.getNickname().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.user_phone_ll:
                Intent changePhone = new Intent(this, PhoneChangeFirstStepActivity.class);
                // Passes the phone as displayed, after parePhoneAre formatting, not the raw value
                // from the bean.
                changePhone.putExtra(PhoneChangeFirstStepActivity.KEY_PHONE, mUserPhone.getText().toString());
                startActivityForResult(changePhone, 1001);
                break;
            case R.id.user_reset_login:
                startActivityForResult(new Intent(this, ResetPassWordFromUserActivity.class),1001);
                break;
        }
    }

    /**
     * Request code 188 with data starts an avatar upload. Every other return reloads the profile,
     * including 1001 from any sub-screen whatever its result code, and 188 with null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request code
        if (requestCode == 188 && data != null) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias != null && medias.size() > 0) {
                // Previews the compressed file, then shows the uploading label and disables the
                // picker so a second pick cannot start another upload meanwhile.
                ImageUtil.loadImage(this, medias.get(0).getCompressPath(), mBindPhoneChooseIconIv);
                mTvUpload.setText(mUploading);
                mTvUpload.setVisibility(View.VISIBLE);
                mChoosePhotoLayout.setEnabled(false);
                // Only the first item is previewed, but the whole list goes to uploadAli.
                uploadPresenter.uploadAli(ImagePickHelper.parsePathList(medias));
            }
        } else {
            presenter.getUserInfoData(true);//重新刷新用户数据
        }
    }

    @Override
    protected void onDestroy() {
        // Without the unregister, EventBus would keep this destroyed activity as a subscriber.
        uploadPresenter.detach();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void uploadAliSuc(UploadFileResultBean result) {
        ImagePickHelper.clearCache(this);
        mTvUpload.setVisibility(View.GONE);
        mTvUpload.setText(mUploading);
        mAvatar = result.getUrl();
        uploadPresenter.upload(result.getUrl());
    }

    @Override
    public void uploadAliFail(int responseCode, String responseMessage) {
        showShortToastMsg("图片上传失败");
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.VISIBLE);
        mTvUpload.setText(mUploadFail);
    }

    @Override
    public void uploadSuc() {
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.GONE);
        mTvUpload.setText(mUploading);
        // If the first stage gave an empty URL, the global user is left unchanged and only the
        // toast shows.
        if (!TextUtils.isEmpty(mAvatar)){
            GlobalContext.getUSER().setAvatar(mAvatar);
            presenter.updateUserInfo(GlobalContext.getUSER());
        }
        showShortToastMsg(getResourceString(R.string.ph_edit_photo_suc));
    }

    @Override
    public void uploadFail(int responseCode, String responseMessage) {
        showShortToastMsg(responseMessage);
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.VISIBLE);
        mTvUpload.setText(mUploadFail);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Gives the screen that opened this one RESULT_OK on back.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void reload() {
        presenter.getUserInfoData(true);
    }

    /**
     * Runs on the main thread and is ignored when the profile already shows WeChat as bound. Only
     * a successful SendAuth.Resp is used, and its authorization code goes to bindWeChat; any other
     * errCode or response type is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatBackEvent(BaseResp baseResp) {
        if (mBaseInfoBean.isWeixinBind()) {
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    presenter.bindWeChat(code);
                }
                break;
        }
    }

}
