/*
 * Cover-image section for an auction. Tapping the parent opens a single-select gallery with
 * camera, crop and compression. The host forwards the result to onActivityResult, which keeps the
 * cropped local path and previews it, and uploadAuctionImage later sends that path through
 * DataFactory and reports the outcome through OnUploadResult. mAuctionImagePath holds a local file
 * and mAuctionImageUrl a remote URL. Picking and prefilling each clear the other field, so callers
 * can tell which one is current. A failed upload dims the image and shows a failure marker; a new
 * pick or a successful upload clears both.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priletia.auction.R;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.AddAuctionPreviewBean;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;
import cn.priletia.auction.utils.ALiPicturePathUtil;
import cn.priletia.auction.utils.ImageUtil;
import cn.priletia.auction.utils.Utils;

import com.quamelia.core.util.SystemUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class LayoutActionImageView extends BaseInflaterView {


    @BindView(R.id.iv_auction_image)
    ImageView mIvAuctionImage;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.iv_failed)
    ImageView mIvFailed;
    @BindView(R.id.layout_parent)
    RelativeLayout mLayoutParent;
    /**
     * Both upload callbacks call this directly, so it must be set before uploadAuctionImage.
     */
    private OnUploadResult onUploadResult;

    private Context mContext;
    private String mAuctionImagePath;
    private String mAuctionImageUrl;

    /**
     * The context is kept because the click handler casts it to Activity to launch the picker.
     */
    public LayoutActionImageView(Context mContext, View contentView) {
        super(mContext, contentView);
        this.mContext = mContext;
    }

    @Override
    public void intUI(Context mContext) {
        // The failure marker starts hidden and appears only after a failed upload.
        mIvFailed.setVisibility(View.GONE);
    }

    @Override
    public int setLayout() {
        return R.layout.layout_action_image_view;
    }

    @OnClick(R.id.layout_parent)
    public void onViewClicked() {
        pickImage((Activity) mContext);
    }

    /**
     * Loads an existing image by its URL and clears the local path, so nothing is uploaded for it.
     * getNormalPicPath adjusts only the displayed address, while the raw icon value is kept as the
     * URL.
     */
    public void updateAuctionImage(AddAuctionPreviewBean bean) {
        if (bean != null) {
            mAuctionImagePath = "";
            mAuctionImageUrl = bean.getIcon();
            mIvDefault.setVisibility(View.GONE);
            mIvFailed.setVisibility(View.GONE);
            ImageUtil.loadImage(mContext, ALiPicturePathUtil.getNormalPicPath(mAuctionImageUrl), mIvAuctionImage);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs RESULT_OK, the picker's request code and non-null data.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Undoes the dimming and marker from a previous failed upload.
            mLayoutParent.setAlpha(1f);
            mIvFailed.setVisibility(View.GONE);
            mIvDefault.setVisibility(View.GONE);
            // A new local image makes any earlier URL stale until the upload succeeds.
            mAuctionImageUrl = "";
            // Uses the crop output of the first, and only, selection, since cropping is enabled
            // and selection is single.
            mAuctionImagePath = PictureSelector.obtainMultipleResult(data).get(0).getCutPath();
            ImageUtil.loadImage(mContext, mAuctionImagePath, mIvAuctionImage);
        }
    }


    /**
     * Static, so any Activity can open the same picker. The result returns to that Activity under
     * CHOOSE_REQUEST.
     */
    public static void pickImage(Activity activity) {
        // The crop ratio is the screen width minus 30 over dp2px(200). For example, a width of
        // 1080 with dp2px(200) returning 600 gives 1050:600.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .theme(R.style.pictureStyle)
                .isCamera(true)
                .previewImage(true)
                .selectionMode(1) // 单选
                .enableCrop(true) // 图片裁剪功能
                .compress(true)
                .withAspectRatio(SystemUtil.getScreenWidth() - 30, Utils.dp2px(200))
                .hideBottomControls(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads the current local path. Success stores the URL, clears the failure state and reports
     * the URL. An error empties the URL, dims the section to 0.8 alpha, shows the marker and
     * passes errorBody rather than msg.
     */
    public void uploadAuctionImage() {
        DataFactory.getInstance().uploadFile(mAuctionImagePath, new RequestContext<UploadFileResultBean>() {
            @Override
            public void onSucc(UploadFileResultBean data) {
                mAuctionImageUrl = data.getUrl();
                mLayoutParent.setAlpha(1f);
                mIvFailed.setVisibility(View.GONE);
                onUploadResult.onSuc(data.getUrl());
            }

            @Override
            public void onError(int code, String msg, String errorBody) {
                mAuctionImageUrl = "";
                mLayoutParent.setAlpha(0.8f);
                mIvFailed.setVisibility(View.VISIBLE);
                onUploadResult.onFailed(errorBody);
            }
        });
    }


    public String getAuctionImagePath() {
        return mAuctionImagePath;
    }

    /**
     * Empty after a new pick until the upload succeeds, and empty again after an upload error.
     */
    public String getAuctionImageUrl() {
        return mAuctionImageUrl;
    }


    public OnUploadResult getOnUploadResult() {
        return onUploadResult;
    }

    public void setOnUploadResult(OnUploadResult onUploadResult) {
        this.onUploadResult = onUploadResult;
    }


    public interface OnUploadResult {

        void onSuc(String imageUrl);

        void onFailed(String msg);
    }
}
