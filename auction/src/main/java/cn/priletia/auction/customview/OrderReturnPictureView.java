/*
 * Uploads the photos chosen in a PhotoListView and reports them to a listener as one comma-joined
 * string of returned URLs. uploadPicture resets the per-round state and passes the whole path list
 * to UploadPresenter.uploadAli. Each uploadAliSuc callback appends a URL, and the joined result is
 * sent once the URL count equals the photo count and no failure has been seen. With no photos, the
 * listener gets an empty string right away. detach releases the presenter and the listener.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.contact.UploadContact;
import cn.priletia.auction.factory.bean.UploadFileResultBean;
import cn.priletia.auction.presenter.UploadPresenter;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnPictureView extends BaseInflaterView implements UploadContact.view {
    @BindView(R.id.photo_view)
    PhotoListView mPhotoView;
    private UploadPresenter mUploadPresenter;
    private Context mContext;
    /**
     * Set to false by any failure in the current round, so later successes never report
     * completion. uploadPicture resets it.
     */
    private boolean isUploadComplete = true;
    private List<String> aliPath = new ArrayList<>();
    private StringBuilder mImageBuilder = new StringBuilder();


    public OrderReturnPictureView(Context context, View view) {
        super(context, view);
        mContext = context;
        mUploadPresenter = new UploadPresenter(context, this);
    }

    @Override
    public void intUI(Context mContext) {
    }

    @Override
    public int setLayout() {
        return R.layout.order_return_picture_layout;
    }

    public void uploadPicture() {
        // Stale URLs from an earlier round would throw off the size match in uploadAliSuc.
        aliPath.clear();
        mImageBuilder.setLength(0);
        isUploadComplete = true;
        if (mPhotoView.getPathList().size() > 0) {
            mUploadPresenter.uploadAli(mPhotoView.getPathList());
        } else {
            if (onUpLoad != null) {
                onUpLoad.uploadSuc("");
            }
        }
    }

    /**
     * The host must forward picker results here so that PhotoListView can add the chosen images.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSuc() {

    }

    @Override
    public void uploadFail(int code, String msg) {

    }

    @Override
    public void uploadAliSuc(UploadFileResultBean uploadFileResultBean) {
        aliPath.add(uploadFileResultBean.getUrl());
        // The count is compared with the current path list. For example, with three photos, the
        // third success makes aliPath size 3, and the listener receives "u1,u2,u3".
        if (isUploadComplete && aliPath.size() == mPhotoView.getPathList().size()) {
            for (int i = 0; i < aliPath.size(); i++) {
                mImageBuilder.append(aliPath.get(i));
                // The separator goes between items only, so there is no trailing comma.
                if (i < aliPath.size() - 1) {
                    mImageBuilder.append(",");
                }
            }
            if (onUpLoad != null) {
                onUpLoad.uploadSuc(mImageBuilder.toString());
            }
        }
    }

    @Override
    public void uploadAliFail(int code, String msg) {
        isUploadComplete = false;
        if (onUpLoad != null) {
            onUpLoad.uploadFailed(msg);
        }
    }

    public void detach() {
        if (mUploadPresenter != null) {
            mUploadPresenter.detach();
            // The listener is cleared only when a presenter exists.
            onUpLoad = null;
        }
    }

    private onPictureUploadListener onUpLoad;

    public onPictureUploadListener getOnUpLoad() {
        return onUpLoad;
    }

    public void setOnUpLoad(onPictureUploadListener onUpLoad) {
        this.onUpLoad = onUpLoad;
    }

    public interface onPictureUploadListener {
        void uploadSuc(String ailPath);

        void uploadFailed(String msg);
    }
}
