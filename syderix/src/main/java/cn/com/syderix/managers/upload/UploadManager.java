/*
 * Uploads one UploadBean through an UploadTask and turns the task's listener calls into
 * UploadState changes for an UploadCallback. The caller stores each state on the bean and shows it
 * on its UploadView. hasFailed and isAllUploaded then read those stored states across a list, to
 * decide whether to offer a retry or carry on.
 */
package cn.com.syderix.managers.upload;

import cn.com.syderix.managers.upload.callback.UploadCallback;
import cn.com.syderix.managers.upload.callback.UploadListener;

import java.util.List;

import zenvavik.bean.UploadResult;

/**
 * 逐张上传图片（评价、退货、拍品图片）：每项一个请求，状态经 UploadCallback 报告，
 * 调用方据此更新 UploadBean 和显示它的 UploadView。
 */
public class UploadManager {

    /**
     * 显示一项上传的控件（UploadPhotoView）
     */
    public interface UploadView {
        void setState(UploadState state);

        UploadState getState();

        void setImage(String url);

        void setUrl(String url);
    }

    /**
     * UploadView 上的按钮：重新上传、取消
     */
    public interface UploadViewCallback {
        void onRetry();

        void onCancel();

        default void onReUpload() {
            onRetry();
        }
    }

    /**
     * 先报告 UPLOADING，完成后报告 UPLOAD_SUCCESS（带结果）或 UPLOAD_FAIL。
     */
    public static void upload(UploadBean bean, final UploadCallback<UploadResult> callback) {
        // UPLOADING is reported synchronously, before the request is even built.
        callback.onStateChanged(UploadState.UPLOADING, null);
        UploadTask task = new UploadTask(bean.getFilePath());
        task.setUploadListener(new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(String filePath, UploadResult result) {
                callback.onStateChanged(UploadState.UPLOAD_SUCCESS, result);
            }

            // A cancelled task is reported as UPLOAD_FAIL, the same as a failed one.
            @Override
            public void onCancel(String filePath) {
                callback.onStateChanged(UploadState.UPLOAD_FAIL, null);
            }

            @Override
            public void onFailure(String filePath) {
                callback.onStateChanged(UploadState.UPLOAD_FAIL, null);
            }
        });
        task.execute();
    }

    /**
     * Stops at the first failed item; an empty list gives false.
     */
    public static boolean hasFailed(List<UploadBean> beans) {
        for (UploadBean bean : beans) {
            if (bean.getState() == UploadState.UPLOAD_FAIL) return true;
        }
        return false;
    }

    /**
     * Any state other than UPLOAD_SUCCESS, such as UPLOADING, makes the result false; an empty
     * list gives true.
     */
    public static boolean isAllUploaded(List<UploadBean> beans) {
        for (UploadBean bean : beans) {
            if (bean.getState() != UploadState.UPLOAD_SUCCESS) return false;
        }
        return true;
    }
}
