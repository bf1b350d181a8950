/*
 * Uploads a batch of files through DataFactory and collects the URLs it returns. The listener is
 * told of success once the number of URLs equals the number of paths sent. One shared instance
 * holds a single listener, count and result list, so starting a new upload replaces those of any
 * batch still running.
 */
package cn.priletia.auction.helper;

import android.content.Intent;
import android.widget.ImageView;

import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.UploadFileResultBean;

import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

public class UploadHelper {

    private UploadListener onUploadListener;
    private List<String> mAliPathList = new ArrayList<>();
    private int mUploadCount;
    private static final int REQUEST_CODE = 1001;

    /**
     * The holder class creates the instance when it is first used, and the JVM makes that class
     * initialization thread-safe.
     */
    public static UploadHelper getInstance() {
        return Upload.mInstance;
    }

    private static class Upload {
        private static UploadHelper mInstance = new UploadHelper();
    }

    public interface UploadListener {
        void uploadSuc(List<String> pathList);

        void uploadFailed(String errMsg);
    }

    public void upload(List<String> pathList, UploadListener listener) {
        onUploadListener = listener;
        // A null or empty list fails at once and sends no request.
        if (pathList != null && pathList.size() > 0) {
            mUploadCount = pathList.size();
            // start each batch with an empty result list
            mAliPathList = new ArrayList<>();
            DataFactory.getInstance().uploadFile(pathList, mUploadImageAliRequest);
        } else {
            onUploadListener.uploadFailed("请选择正确文件路径");
        }
    }

    private RequestContext<UploadFileResultBean> mUploadImageAliRequest = new RequestContext<UploadFileResultBean>() {

        @Override
        public void onSucc(UploadFileResultBean uploadFileResultBean) {
            // URLs are added in the order callbacks arrive; for example, with three paths,
            // uploadSuc fires on the third success.
            mAliPathList.add(uploadFileResultBean.getUrl());
            if (mUploadCount == mAliPathList.size())
                onUploadListener.uploadSuc(mAliPathList);
        }

        @Override
        public void onError(int errCode, String errResult, String errMsg) {
            // Each failing file is reported on its own, and after any failure the count can no
            // longer reach the total, so uploadSuc is not called for that batch.
            onUploadListener.uploadFailed(errMsg);
        }

    };

    /**
     * Only results tagged REQUEST_CODE that carry data are passed to the picture selector.
     */
    public void onActivityResult(ImageView ivIcon, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (data != null) {
                    // 图片、视频、音频选择结果回调
                    PictureSelector.obtainMultipleResult(data);
                }
                break;
        }
    }
}
