/*
 * Drives a two-photo identity verification form. On start it asks the registration presenter for
 * any earlier submission, and init then fills the name, card type, number and stored photo URLs
 * and locks or unlocks the form by its auth result. Newly picked photos wait as local file paths
 * in mImageMap under a left or right key, while paths collects the server URLs that will be
 * submitted. On commit, pending files go to the upload presenter, each successful upload moves one
 * file's URL into paths, and uploadServer submits once paths holds more than one URL. Upload
 * failures reset one or both slots by error code, and a successful commit clears the picker cache
 * and finishes with RESULT_OK.
 */
package cn.priletia.auction.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.contact.UserRegistrationContact;
import cn.priletia.auction.customview.ClearEditText;
import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.presenter.UserRegistrationPresenter;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.mvp.MvpActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for two presenters at once: the registration presenter returned by
 * initPresenter and an UploadPresenter built in initView, each reporting back through its own
 * callbacks below.
 */
public class UserRegistrationActivity extends MvpActivity<UserRegistrationPresenter> implements UserRegistrationContact.view, UploadContact.view{

    /**
     * One request code serves both photo slots; which slot a picker result belongs to is decided
     * by chooseFlag, not by this code.
     */
    private static final int REQUEST_CODE = 1002;
    private static final String KEY_IMAGE_LEFT = "key_left";
    private static final String KEY_IMAGE_RIGHT = "key_right";
    /**
     * Used here only as values of chooseFlag, never passed to the picker.
     */
    public static final int REQUEST_CODE_RIGHT = 200;
    public static final int REQUEST_CODE_LEFT = 100;
    @BindView(R.id.user_registration_status_tv)
    TextView mUserRegistrationStatusTv;
    @BindView(R.id.real_card_des)
    TextView mRealCardDes;
    @BindView(R.id.real_user_card_number)
    ClearEditText mRealUserCardNumber;
    @BindView(R.id.real_user_name)
    ClearEditText mRealUserName;
    @BindView(R.id.user_real_desc)
    TextView mUserRealDesc;
    @BindView(R.id.iv_delete_left)
    ImageView mIvDeleteLeft;
    @BindView(R.id.iv_delete_right)
    ImageView mIvDeleteRight;
    @BindView(R.id.space)
    View mSpace;
    @BindView(R.id.real_user_card_left)
    ImageView mRealUserCardLeft;
    @BindView(R.id.real_user_card_right)
    ImageView mRealUserCardRight;
    @BindView(R.id.user_registration_status_flag)
    ImageView mUserRegistrationStatusFlag;
    @BindView(R.id.user_registration_desc)
    TextView mUserRegistrationDesc;
    @BindView(R.id.user_registration_status_bar)
    LinearLayout mUserRegistrationStatusBar;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.real_user_card_type)
    TextView mUserCardType;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindString(R.string.real_card_bottom_desc)
    String mRealBottomDesc;
    @BindString(R.string.real_card_image_check)
    String mRealCardImageCheck;
    @BindString(R.string.real_card_default)
    String mRealCardDefault;
    @BindString(R.string.real_card_passport)
    String mRealCardPassport;
    @BindColor(R.color.ph_red_order_remand)
    int mRedTips;
    /**
     * Set just before the picker opens and read in onActivityResult. It is 0 until the first pick,
     * and 0 falls into the default branch there, so the result is ignored.
     */
    private int chooseFlag;
    private UploadPresenter uploadPresenter;
    /**
     * Local photos not yet uploaded, keyed by KEY_IMAGE_LEFT or KEY_IMAGE_RIGHT. Its size, 0 to 2,
     * selects the branch in commit, and entries are removed as their uploads succeed.
     */
    private Map<String,String> mImageMap = new HashMap<>();
    private RealNameCertBean dataBean;
    /**
     * Server URLs of the photo currently held in each slot. They are kept so they can be dropped
     * from paths when the user deletes or replaces that photo.
     */
    private String mLeftUrl;
    private String mRightUrl;
    /**
     * Server URLs to submit, left before right: initCardUI adds them in slot order and
     * uploadAliSuc inserts a left URL at index 0.
     */
    private List<String> paths = new ArrayList<>();
    private String mChooseCardCode = "";

    @Override
    public void init(RealNameCertBean dataBean) {
        if (dataBean != null){
            this.dataBean = dataBean;
            mRealUserName.setText(dataBean.getRealName());
            mUserCardType.setText(dataBean.getCardName());
            mRealUserCardNumber.setText(dataBean.getCardNo());
            mChooseCardCode = dataBean.getCardCode();
            initCardUI(dataBean);
        }
    }



    @Override
    public void initFail() {

    }

    @Override
    public void commitSuc() {
        // The picker cache is cleared before finishing because the picked local files are no
        // longer needed once the submission is accepted.
        ImagePickHelper.clearCache(this);
        dismissLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void commitFail(String msg) {
        dismissLoadingDialog();
        showShortToastMsg(msg);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The upload presenter is created here, and onDestroy's detach call depends on it.
        uploadPresenter = new UploadPresenter(this, this);
        mRealCardDes.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUserRealDesc.setText(mRealBottomDesc);
        mUserCardType.setText(mRealCardDefault);
        // Keeps the code in step with the default label set just above; showCardUI maps CT_01 to
        // the same label.
        mChooseCardCode = "CT_01";
        // The answer arrives later through init or initFail.
        presenter.initRegistration();
        setTitle("实名认证");
    }

    @Override
    public UserRegistrationPresenter initPresenter() {
        return new UserRegistrationPresenter(this,this);
    }

    @Override
    public int setLayout() {
        return R.layout.user_registration_activity;
    }

    @OnClick({R.id.real_user_card_type, R.id.real_user_card_left,R.id.real_user_card_right, R.id.real_card_des, R.id.iv_delete_left, R.id.iv_delete_right, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_left:
                // Both the pending local file and the slot's uploaded URL are dropped, so neither
                // is submitted, and the slot shows its placeholder again.
                mImageMap.remove(KEY_IMAGE_LEFT);
                paths.remove(mLeftUrl);
                mRealUserCardLeft.setImageResource(R.mipmap.ic_id_card_left);
                mIvDeleteLeft.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_right:
                mImageMap.remove(KEY_IMAGE_RIGHT);
                paths.remove(mRightUrl);
                mRealUserCardRight.setImageResource(R.mipmap.ic_id_card_right);
                mIvDeleteRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.real_card_des:
                showExampleImage();
                break;
            case R.id.real_user_card_left:
                chooseFlag = REQUEST_CODE_LEFT;
                ImagePickHelper.pickImage((Activity) mContext,false, REQUEST_CODE);
                break;
            case R.id.real_user_card_right:
                chooseFlag = REQUEST_CODE_RIGHT;
                ImagePickHelper.pickImage((Activity) mContext,false, REQUEST_CODE);
                break;
            case R.id.real_user_card_type:
                // The dialog reports only a card code; showCardUI stores it and updates the label.
                DialogUtil.showCardDialog(this, new DialogUtil.OnChooseCardListener() {
                    @Override
                    public void onChoose(String cardCode) {
                        showCardUI(cardCode);
                    }
                });
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        // Branches on how many picked photos are still waiting for upload. With none, whatever
        // URLs paths already holds are submitted directly, for example two stored from an earlier
        // submission.
        switch (mImageMap.size()){
            case 0:
                uploadServer();
                break;
            case 1:

                // One pending file is accepted only when exactly one URL is already in paths. For
                // example, the left photo was replaced and the right stored URL remains, so the
                // upload brings paths to two; otherwise a message is shown.
                if (isChecked() && mImageMap.size() == 1 && paths.size() == 1 ){
                    showLoadingDialog();
                    uploadPresenter.uploadAli(getFilesList(mImageMap));
                } else{
                    showShortToastMsg(getString(R.string.real_check_all));
                }
                break;
            case 2:
                // Both slots hold new photos, so both are uploaded together once the text fields
                // pass isChecked.
                if (isChecked() && mImageMap.size() == 2){
                    showLoadingDialog();
                    uploadPresenter.uploadAli(getFilesList(mImageMap));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are skipped, and a pick that returns null data leaves
        // the form unchanged.
        if (requestCode == REQUEST_CODE && data != null){
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, because each slot holds one photo.
            if (list != null && list.size()  > 0){
                switch (chooseFlag){
                    case REQUEST_CODE_LEFT:
                        ImageUtil.loadImage(mContext,list.get(0).getPath(),mRealUserCardLeft);
                        mIvDeleteLeft.setVisibility(View.VISIBLE);
                        // The slot's old server URL is dropped so the replaced photo is not
                        // submitted, and the new local path overwrites any earlier pending one
                        // under the same key.
                        paths.remove(mLeftUrl);
                        mImageMap.put(KEY_IMAGE_LEFT,list.get(0).getPath());
                        break;
                    case REQUEST_CODE_RIGHT:
                        ImageUtil.loadImage(mContext,list.get(0).getPath(),mRealUserCardRight);
                        paths.remove(mRightUrl);
                        mImageMap.put(KEY_IMAGE_RIGHT,list.get(0).getPath());
                        mIvDeleteRight.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public void uploadSuc() {

    }

    @Override
    public void uploadFail(int code, String msg) {

    }

    @Override
    public void uploadAliSuc(UploadFileResultBean result) {
        // An empty URL, or one already in paths, is not added again, so a repeated callback cannot
        // create a duplicate entry.
        if (!TextUtils.isEmpty(result.getUrl()) && !(paths.contains(result.getUrl())) ){
            // The result is matched to a slot by comparing its local file path with the pending
            // left entry; anything else is treated as the right photo.
            if (result.getUploadFilePath().equals(mImageMap.get(KEY_IMAGE_LEFT))){
                paths.add(0,result.getUrl());
                mLeftUrl = result.getUrl();
                mImageMap.remove(KEY_IMAGE_LEFT);
            } else{
                paths.add(result.getUrl());
                mRightUrl = result.getUrl();
                mImageMap.remove(KEY_IMAGE_RIGHT);
            }
        }

        // Runs after every successful upload. With both slots new and paths empty, the first
        // success leaves one URL and nothing is sent; the second brings paths to two and triggers
        // the submission.
        uploadServer();
    }

    private void uploadServer() {
        // Submits only with at least two URLs; with one stored URL and nothing pending, a commit
        // does nothing.
        if (paths.size() > 1){
            // Sends the card label text along with its code; the name and number come straight
            // from the inputs.
            presenter.commitRegistration(mRealUserName.getText().toString().trim(), mChooseCardCode, mUserCardType.getText().toString(),mRealUserCardNumber.getText().toString() , paths);
        }
    }

    @Override
    public void uploadAliFail(int code, String msg) {
        // The loading dialog is hidden before the slots are reset, so the user can pick again at
        // once.
        dismissLoadingDialog();
        showShortToastMsg(msg);
        dealUploadException(code,msg);
    }

    /**
     * 上传文件异常：801 清空界面上的图片，802 剔除上传失败的那张图片
     */
    private void dealUploadException(int code, String msg) {
        // For 801, paths and the delete icons are left as they are, so URLs stored earlier still
        // count toward submission.
        switch (code){
            case 801:
                mRealUserCardLeft.setImageResource(R.mipmap.ic_id_card_left);
                mRealUserCardRight.setImageResource(R.mipmap.ic_id_card_right);
                mImageMap.clear();
                break;
            case 802:
                // For 802, msg is compared with each pending local path, so it must carry the
                // failed file's path. Matches are removed through the iterator, because removing
                // from the key set while looping over it would throw.
                Iterator<String> iterator = mImageMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (msg.equals(mImageMap.get(key))){
                        switch (key){
                            case KEY_IMAGE_LEFT:
                                iterator.remove();
                                mRealUserCardLeft.setImageResource(R.mipmap.ic_id_card_left);
                                break;
                            case KEY_IMAGE_RIGHT:
                                iterator.remove();
                                mRealUserCardRight.setImageResource(R.mipmap.ic_id_card_right);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }

    }



    /**
     * The order follows HashMap iteration, not left then right; uploadAliSuc restores slot order
     * by matching each result's file path.
     */
    private List<String> getFilesList(Map<String,String> map) {
        List<String> list = new ArrayList<>();
        for (String key : map.keySet()) {
            list.add(map.get(key));
        }
        return list;
    }

    /**
     * 根据选择的证件类型显示证件名称
     */
    private void showCardUI(String cardName) {
        // Codes other than CT_01 and CT_02 are still stored, but the label keeps its previous
        // text.
        mChooseCardCode = cardName;
        if (mChooseCardCode.equals("CT_01")){
            mUserCardType.setText(mRealCardDefault);
        } else if (mChooseCardCode.equals("CT_02")){
            mUserCardType.setText(mRealCardPassport);
        }
    }

    /**
     * 如果有注册信息 那么显示出来
     */
    private void initCardUI(RealNameCertBean dataBean) {
        // Cleared first, so repeated init calls cannot duplicate URLs.
        paths.clear();
        // One stored photo goes to the left slot and two fill both slots; any other count leaves
        // both placeholders and an empty paths list.
        String[] picList = CommonUtil.pareFiles(dataBean.getCertFiles());
        switch (picList.length){
            case 1:
                mLeftUrl = picList[0];
                paths.add(mLeftUrl);
                mIvDeleteLeft.setVisibility(View.VISIBLE);
                // The display goes through getNormalPicPath, while the raw URL is what paths keeps
                // for submission.
                ImageUtil.loadImage(this, ALiPicturePathUtil.getNormalPicPath(picList[0]),mRealUserCardLeft);
                break;
            case 2:
                mLeftUrl = picList[0];
                mRightUrl = picList[1];
                paths.add(mLeftUrl);
                paths.add(mRightUrl);
                ImageUtil.loadImage(this, ALiPicturePathUtil.getNormalPicPath(picList[0]),mRealUserCardLeft);
                ImageUtil.loadImage(this, ALiPicturePathUtil.getNormalPicPath(picList[1]),mRealUserCardRight);
                break;
            default:
                break;
        }
        // The status bar is made visible only here, when the record carries an auth result.
        if (dataBean.getAuthResult() != null) {
            mUserRegistrationStatusBar.setVisibility(View.VISIBLE);
            mUserRegistrationStatusTv.setText(dataBean.getAuthResult().getDesc());
            switch (dataBean.getAuthResult()) {
                // W falls through into P: both hide the commit button, strip the input drawables
                // and disable every input and photo slot.
                case W:
                    mSpace.setVisibility(View.GONE);
                    Log.d("", "");
                    // fall through: W and P both lock the form
                case P:
                    mSpace.setVisibility(View.GONE);
                    mRealUserName.setCompoundDrawables(null,null,null,null);
                    mUserCardType.setCompoundDrawables(null,null,null,null);
                    mBtnCommit.setVisibility(View.GONE);
                    mRealUserCardLeft.setEnabled(false);
                    mRealUserCardRight.setEnabled(false);
                    mRealUserName.setEnabled(false);
                    mUserCardType.setEnabled(false);
                    mRealUserCardNumber.setEnabled(false);
                    break;
                // F re-opens the whole form, shows the reject reason in red and shows both delete
                // icons so stored photos can be replaced.
                case F:
                    mSpace.setVisibility(View.GONE);
                    mUserRegistrationStatusFlag.setVisibility(View.VISIBLE);
                    mUserRegistrationDesc.setVisibility(View.VISIBLE);
                    mUserRegistrationStatusTv.setText(dataBean.getAuthResult().getDesc());
                    mUserRegistrationDesc.setText("原因：" + dataBean.getRejectReason());
                    mUserRegistrationStatusTv.setTextColor(mRedTips);
                    mUserRegistrationDesc.setTextColor(mRedTips);
                    mIvDeleteLeft.setVisibility(View.VISIBLE);
                    mIvDeleteRight.setVisibility(View.VISIBLE);
                    mBtnCommit.setVisibility(View.VISIBLE);
                    mRealUserCardLeft.setEnabled(true);
                    mRealUserCardRight.setEnabled(true);
                    mRealUserName.setEnabled(true);
                    mUserCardType.setEnabled(true);
                    mRealUserCardNumber.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void showExampleImage() {
        DialogUtil.showCardImageDialog(this,R.mipmap.person_id_photo_pros,R.mipmap.person_id_photo_cons);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Back also reports RESULT_OK, the same code commitSuc uses, so the caller cannot tell the
        // two apart by result code.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * All four values must be non-empty after trimming, including the card type label and its
     * code.
     */
    private boolean isChecked() {
        return !TextUtils.isEmpty(mRealUserName.getText().toString().trim()) &&
                !TextUtils.isEmpty(mChooseCardCode) &&
                !TextUtils.isEmpty(mUserCardType.getText().toString().trim()) &&
                !TextUtils.isEmpty(mRealUserCardNumber.getText().toString().trim());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the upload presenter is detached here; the registration presenter comes from
        // MvpActivity.
        uploadPresenter.detach();
    }
}
