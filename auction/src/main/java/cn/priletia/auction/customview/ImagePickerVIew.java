/*
 * Displays a tappable image slot that opens an image picker from the host Activity, previews the
 * chosen image's compressed copy and uploads it through UploadPresenter in one or two stages. The
 * first stage, uploadAli, sends the local paths. Its success callback keeps the returned URL and
 * then either starts the second stage, upload(url), whose result arrives in uploadSuc or
 * uploadFail, or reports the URL at once when isUploadService is false. The choose layout is
 * disabled from the moment a pick result arrives until a final success or failure callback
 * re-enables it, so a second pick cannot start mid-upload. Views have no onActivityResult of their
 * own, so the host must forward results to onActivityResult, and it should call detach when it is
 * done.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.helper.ImagePickHelper;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.utils.ImageUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerVIew extends RelativeLayout implements UploadContact.view, View.OnClickListener {

    private RelativeLayout mChoosePhotoLayout;
    private ImageView mIvPickerImage;
    private TextView mTvUpload;
    /**
     * Filled from string resources in initUI; the empty string lasts only until then.
     */
    private String mUploading = "";
    private String mUploadFail = "";
    private UploadPresenter uploadPresenter;
    private View mRootView;
    /**
     * Passed to the picker and checked again in onActivityResult, so results of other requests are
     * ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private Context mContext;
    private int imageDefault;

    private UploadResultListener uploadResultListener;
    /**
     * Holds at most one URL: uploadAliSuc clears it before adding, and both success paths read
     * index 0.
     */
    private List<String> filePaths = new ArrayList<>();
    private boolean isUploadService;//是否是调用服务上传

    public ImagePickerVIew(Context context) {
        super(context);
        initUI(context, null, 0);
    }

    public ImagePickerVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs, 0);
    }

    public ImagePickerVIew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context, attrs, defStyle);
    }


    /**
     * Shared by all three constructors. It registers this view with the presenter, reads the
     * default image attribute (styleable index 0, falling back to ic_default_user), inflates the
     * layout and adds it as a child.
     */
    private void initUI(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        isUploadService = true;
        mUploading = mContext.getString(R.string.ph_uploading);
        mUploadFail = mContext.getString(R.string.ph_upload_fail);
        uploadPresenter = new UploadPresenter(mContext, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImagePickerVIew, defStyle, 0);
        imageDefault = typedArray.getResourceId(0, R.mipmap.ic_default_user);
        mRootView = LayoutInflater.from(context).inflate(R.layout.upload_image_layout, null);
        mChoosePhotoLayout = (RelativeLayout) mRootView.findViewById(R.id.choose_photo_layout);
        mChoosePhotoLayout.setOnClickListener(this);
        mIvPickerImage = mRootView.findViewById(R.id.iv_seller_img);
        // A resource ID of 0 names no drawable, so the placeholder is set only when an ID was
        // resolved.
        if (imageDefault != 0) {
            mIvPickerImage.setImageResource(imageDefault);
        }
        mTvUpload = mRootView.findViewById(R.id.tv_upload);
        addView(mRootView);
        // Recycled only after the attribute has been read, since a recycled TypedArray must not be
        // used again.
        typedArray.recycle();
    }


    @Override
    public void uploadAliSuc(UploadFileResultBean bean) {
        filePaths.clear();
        filePaths.add(bean.getUrl());
        mTvUpload.setVisibility(isUploadService ? View.VISIBLE : View.GONE);
        mTvUpload.setText(mUploading);
        if (isUploadService) {
            uploadPresenter.upload(bean.getUrl());
        } else {
            mChoosePhotoLayout.setEnabled(true);
            uploadResultListener.onUploadSuc(filePaths.get(0));
        }
    }

    @Override
    public void uploadAliFail(int code, String msg) {
        mChoosePhotoLayout.setEnabled(true);
        uploadResultListener.onUploadFailed(msg);
    }

    @Override
    public void uploadSuc() {
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.GONE);
        mTvUpload.setText(mUploading);
        uploadResultListener.onUploadSuc(filePaths.get(0));
    }

    @Override
    public void uploadFail(int code, String msg) {
        mChoosePhotoLayout.setEnabled(true);
        mTvUpload.setVisibility(View.VISIBLE);
        mTvUpload.setText(mUploadFail);
        uploadResultListener.onUploadFailed(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_photo_layout:
                if (mContext instanceof Activity) {
                    ImagePickHelper.pickImage((Activity) mContext, true, REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = ImagePickHelper.parsePathList(selectList);
            mChoosePhotoLayout.setEnabled(false);
            // The preview uses the first item's compressed path, while the upload gets the whole
            // path list from ImagePickHelper.
            ImageUtil.loadImage(mContext, selectList.get(0).getCompressPath(), mIvPickerImage);
            mTvUpload.setText(mUploading);
            mTvUpload.setVisibility(View.VISIBLE);
            uploadPresenter.uploadAli(pathList);
        }
    }

    /**
     * Releases the presenter; call it when the host goes away.
     */
    public void detach() {
        uploadPresenter.detach();
    }

    /**
     * Shows an existing image by URL without starting any upload.
     */
    public void updateImage(String url) {
        ImageUtil.loadImage(mContext, url, mIvPickerImage);
    }

    public void setChooseEnable(boolean isEnable) {
        mChoosePhotoLayout.setEnabled(isEnable);
    }

    public UploadResultListener getUploadResultListener() {
        return uploadResultListener;
    }

    public void setUploadResultListener(UploadResultListener uploadResultListener) {
        this.uploadResultListener = uploadResultListener;
    }

    public boolean isUploadService() {
        return isUploadService;
    }

    /**
     * With false, a first-stage success reports its URL directly and the second stage never runs.
     */
    public void setUploadService(boolean uploadService) {
        isUploadService = uploadService;
    }

    /**
     * Every upload callback above calls the listener without a null check, so it must be set
     * before a pick is made.
     */
    public interface UploadResultListener {

        void onUploadSuc(String url);

        void onUploadFailed(String msg);
    }
}
