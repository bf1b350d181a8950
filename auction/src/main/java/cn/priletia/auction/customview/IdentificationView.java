/*
 * Drives an identity verification form: the user enters a name and card number, chooses a card
 * type from a dialog, and picks a left and right card image through ImagePickHelper, whose result
 * comes back through onActivityResult. Each side keeps a picked local path and an uploaded URL;
 * commit validates the fields and, when both paths exist, hands them to UploadPresenter, whose
 * callbacks uploadAliSuc and uploadAliFail fill the URLs or reset the images. Once both URLs are
 * known, the collected data goes to the UploadImageListener. update fills the form from a saved
 * RealNameCertBean and locks or unlocks the inputs by its audit result. intUI must run before
 * commit or detach, and the listener must be set before commit or any upload callback.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.factory.bean.RealNameCertBean;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.ImageUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证
 */
public class IdentificationView extends BaseInflaterView implements UploadContact.view {

    /**
     * These two are not request codes: they mark in chooseFlag which side the next picked image
     * belongs to, while both picker calls use REQUEST_CODE.
     */
    public static final int REQUEST_CODE_LEFT = 100;
    public static final int REQUEST_CODE_RIGHT = 200;
    private static final int REQUEST_CODE = 1002;
    @BindView(R.id.real_card_des)
    TextView mRealCardDes;
    @BindView(R.id.real_user_card_number)
    ClearEditText mRealUserCardNumber;
    @BindView(R.id.real_user_name)
    ClearEditText mRealUserName;
    @BindView(R.id.user_real_desc)
    TextView mUserRealDesc;
    @BindView(R.id.real_user_card_type)
    TextView mUserCardType;
    @BindView(R.id.real_user_card_left)
    ImageView mRealUserCardLeft;
    @BindView(R.id.real_user_card_right)
    ImageView mRealUserCardRight;
    @BindView(R.id.iv_delete_left)
    ImageView mIvDeleteLeft;
    @BindView(R.id.iv_delete_right)
    ImageView mIvDeleteRight;
    @BindColor(R.color.ph_red_order_remand)
    int mRedTips;
    @BindString(R.string.real_card_default)
    String mRealCardDefault;
    @BindString(R.string.real_card_passport)
    String mRealCardPassport;
    @BindString(R.string.real_card_bottom_desc)
    String mRealBottomDesc;
    @BindString(R.string.real_card_image_check)
    String mRealCardImageCheck;
    /**
     * Starts on the code that matches the default card label shown by intUI, so isChecked accepts
     * the card code even if the type dialog is never opened.
     */
    private String mChooseCardCode = "CT_01";
    private UploadPresenter uploadPresenter;
    /**
     * Set on each image tap; while it is still 0, a picker result is ignored.
     */
    private int chooseFlag;
    /**
     * A side's path is the picked local image and its URL is the uploaded or saved address;
     * picking or deleting an image clears that side's URL, so an old upload is never paired with a
     * new file.
     */
    private String mLeftPath;
    private String mRightPath;
    private String mLeftUrl;
    private String mRightUrl;
    private Context mContext;
    public UploadImageListener uploadImageListener;

    public IdentificationView(Context context, View contentView) {
        super(context, contentView);
        mContext = context;
    }

    @Override
    public int setLayout() {
        return R.layout.identification_layout;
    }

    @Override
    public void intUI(Context context) {
        // The presenter is created here rather than in the constructor, so commit and detach
        // depend on intUI having run.
        uploadPresenter = new UploadPresenter(mContext, this);
        // setFlags replaces the paint's flags with the underline flag alone.
        mRealCardDes.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUserRealDesc.setText(mRealBottomDesc);
        mUserCardType.setText(mRealCardDefault);
    }

    @OnClick({R.id.real_user_card_left, R.id.real_user_card_right, R.id.real_user_card_type, R.id.real_card_des, R.id.iv_delete_left, R.id.iv_delete_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Deleting a side clears both its path and its URL and restores the placeholder, so
            // commit then refuses until a new image is picked.
            case R.id.iv_delete_left:
                mLeftPath = "";
                mLeftUrl = "";
                mRealUserCardLeft.setImageResource(R.mipmap.ic_id_card_left);
                mIvDeleteLeft.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_delete_right:
                mRightPath = "";
                mRightUrl = "";
                mRealUserCardRight.setImageResource(R.mipmap.ic_id_card_right);
                mIvDeleteRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.real_card_des:
                showExampleImage();
                break;
            case R.id.real_user_card_left:
                chooseFlag = REQUEST_CODE_LEFT;
                // The cast requires the view's context to be an Activity; that Activity receives
                // the pick result and has to pass it to onActivityResult.
                ImagePickHelper.pickImage((Activity) mContext, false, REQUEST_CODE);
                break;
            case R.id.real_user_card_right:
                chooseFlag = REQUEST_CODE_RIGHT;
                ImagePickHelper.pickImage((Activity) mContext, false, REQUEST_CODE);
                break;
            case R.id.real_user_card_type:
                // The dialog reports a card code, which showCardUI stores before updating the
                // label.
                DialogUtil.showCardDialog(mContext, new DialogUtil.OnChooseCardListener() {
                    @Override
                    public void onChoose(String cardCode) {
                        showCardUI(cardCode);
                    }
                });
                break;
        }

    }

    /**
     * A null bean leaves the form unchanged; otherwise the bean's card code replaces the current
     * choice directly, bypassing showCardUI, so the label shows the bean's card name.
     */
    public void update(RealNameCertBean realNameCertBean) {
        if (realNameCertBean != null) {
            mRealUserName.setText(realNameCertBean.getRealName());
            mUserCardType.setText(realNameCertBean.getCardName());
            mRealUserCardNumber.setText(realNameCertBean.getCardNo());
            mChooseCardCode = realNameCertBean.getCardCode();
            initCardUI(realNameCertBean);
        }
    }

    /**
     * 查看示例图
     */
    private void showExampleImage() {
        DialogUtil.showCardImageDialog(mContext, R.mipmap.person_id_photo_pros, R.mipmap.person_id_photo_cons);
    }

    /**
     * Only CT_01 and CT_02 change the label; any other code is still stored and sent on upload,
     * while the label keeps its previous text.
     */
    private void showCardUI(String cardCode) {
        mChooseCardCode = cardCode;
        if (mChooseCardCode.equals("CT_01")) {
            mUserCardType.setText(mRealCardDefault);
        } else if (mChooseCardCode.equals("CT_02")) {
            mUserCardType.setText(mRealCardPassport);
        }
    }

    @Override
    public void uploadAliSuc(UploadFileResultBean uploadFileResultBean) {
        // A result counts as the left side only when its upload path equals mLeftPath; every other
        // result is taken as the right side. Example: with left path A and right path B, the
        // callback for A sets mLeftUrl and returns because mRightUrl was cleared by the pick; the
        // callback for B sets mRightUrl and the listener fires once.
        if (uploadFileResultBean.getUploadFilePath().equals(mLeftPath)) {
            mLeftUrl = uploadFileResultBean.getUrl();
        } else {
            mRightUrl = uploadFileResultBean.getUrl();
        }
        if (TextUtils.isEmpty(mLeftUrl) || TextUtils.isEmpty(mRightUrl)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(mLeftUrl);
        list.add(mRightUrl);
        // Arguments follow the listener's order: trimmed name, card code, label text, untrimmed
        // card number, then the left and right URLs.
        uploadImageListener.onUpload(mRealUserName.getText().toString().trim(), mChooseCardCode, mUserCardType.getText().toString(), mRealUserCardNumber.getText().toString(), list);
    }

    @Override
    public void uploadFail(int type, String content) {

    }

    @Override
    public void uploadAliFail(int type, String limitPath) {
        // Failure is reported to the listener before the images are reset.
        uploadImageListener.onUploadFail("身份信息上传失败");
        dealUploadException(type, limitPath);
    }

    @Override
    public void uploadSuc() {

    }

    /**
     * 图片的各种异常情况处理
     */
    private void dealUploadException(int type, String limitPath) {
        // 801 resets both placeholders; 802 resets only the side whose path equals limitPath,
        // treating any mismatch as the right side; other types change nothing. Paths and URLs are
        // left as they were.
        switch (type) {
            case 801:
                mRealUserCardLeft.setImageResource(R.mipmap.ic_id_card_left);
                mRealUserCardRight.setImageResource(R.mipmap.ic_id_card_right);
                break;
            case 802:
                if (limitPath.equals(mLeftPath)) {
                    mRealUserCardLeft.setImageResource(R.mipmap.ic_id_card_left);
                } else {
                    mRealUserCardRight.setImageResource(R.mipmap.ic_id_card_right);
                }
                break;
        }
    }

    private void initCardUI(RealNameCertBean cardCode) {
        // Only two or one parsed paths are handled; any other count leaves both images untouched.
        // With two, both images load but no delete icons appear; with one, it goes to the left
        // side together with its delete icon.
        String[] paths = CommonUtil.pareFiles(cardCode.getCertFiles());
        switch (paths.length) {
            case 2:
                // Saved addresses go into the URL fields, not the path fields, so commit still
                // needs newly picked images on both sides.
                mLeftUrl = paths[0];
                mRightUrl = paths[1];
                String left1 = ALiPicturePathUtil.getNormalPicPath(paths[0]);
                String right1 = ALiPicturePathUtil.getNormalPicPath(paths[1]);
                ImageUtil.loadImage(mContext, left1, mRealUserCardLeft);
                ImageUtil.loadImage(mContext, right1, mRealUserCardRight);
                break;
            case 1:
                mLeftUrl = paths[0];
                mIvDeleteLeft.setVisibility(View.VISIBLE);
                String left2 = ALiPicturePathUtil.getNormalPicPath(paths[0]);
                ImageUtil.loadImage(mContext, left2, mRealUserCardLeft);
                break;
        }

        // W falls through into P, so both lock the form by clearing the compound drawables and
        // disabling every input; F unlocks the inputs and shows both delete icons; any other
        // result keeps the current state.
        if (null == cardCode.getAuthResult()) return;
        switch (cardCode.getAuthResult()) {
            case W://超时或者未提交
                Log.d("", "");
            case P://提交待审核
                mRealUserName.setCompoundDrawables(null, null, null, null);
                mUserCardType.setCompoundDrawables(null, null, null, null);
                mRealUserCardLeft.setEnabled(false);
                mRealUserCardRight.setEnabled(false);
                mRealUserName.setEnabled(false);
                mUserCardType.setEnabled(false);
                mRealUserCardNumber.setEnabled(false);
                break;
            case F://审核未通过
                mIvDeleteLeft.setVisibility(View.VISIBLE);
                mIvDeleteRight.setVisibility(View.VISIBLE);
                mRealUserCardLeft.setEnabled(true);
                mRealUserCardRight.setEnabled(true);
                mRealUserName.setEnabled(true);
                mUserCardType.setEnabled(true);
                mRealUserCardNumber.setEnabled(true);
                break;
        }
    }

    public void commit() {
        if (isChecked()) {
            // Both local paths must be set, so images shown only from a saved bean do not count;
            // every failed check ends in the same failure message.
            if (!TextUtils.isEmpty(mLeftPath) && !TextUtils.isEmpty(mRightPath)) {
                List<String> filesPath = new ArrayList<>();
                filesPath.add(mLeftPath);
                filesPath.add(mRightPath);
                uploadPresenter.uploadAli(filesPath);
                return;
            }
        }
        uploadImageListener.onUploadFail("请完善身份信息");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only REQUEST_CODE with non-null data is handled, and only the
        // first selected item is used.
        if (requestCode == REQUEST_CODE && data != null) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias != null && localMedias.size() > 0) {
                switch (chooseFlag) {
                    case REQUEST_CODE_LEFT:
                        mLeftUrl = "";
                        mLeftPath = localMedias.get(0).getPath();
                        ImageUtil.loadImage(mContext, mLeftPath, mRealUserCardLeft);
                        mIvDeleteLeft.setVisibility(View.VISIBLE);
                        break;
                    case REQUEST_CODE_RIGHT:
                        mRightUrl = "";
                        mRightPath = localMedias.get(0).getPath();
                        ImageUtil.loadImage(mContext, mRightPath, mRealUserCardRight);
                        mIvDeleteRight.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private boolean isChecked() {
        // Name, label and number are trimmed before the empty check; the card code is checked as
        // it is.
        return !TextUtils.isEmpty(mRealUserName.getText().toString().trim())
                && !TextUtils.isEmpty(mChooseCardCode)
                && !TextUtils.isEmpty(mUserCardType.getText().toString().trim())
                && !TextUtils.isEmpty(mRealUserCardNumber.getText().toString().trim());
    }

    public void detach() {
        // Delegates to the presenter created in intUI.
        uploadPresenter.detach();
    }

    /**
     * Receives the final form data once both images are uploaded, or a message when validation or
     * an upload fails.
     */
    public interface UploadImageListener {
        void onUpload(String userName, String cardType, String cardName, String cardNo, List<String> imagePaths);

        void onUploadFail(String msg);
    }

    public UploadImageListener getUploadImageListener() {
        return uploadImageListener;
    }

    public void setUploadImageListener(UploadImageListener uploadImageListener) {
        this.uploadImageListener = uploadImageListener;
    }
}
