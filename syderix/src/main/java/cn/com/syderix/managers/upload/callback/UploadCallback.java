package cn.com.syderix.managers.upload.callback;

import cn.com.syderix.managers.upload.UploadState;

/**
 * UploadManager 上传一项时的状态变化：UPLOADING，然后 UPLOAD_SUCCESS（带结果）或 UPLOAD_FAIL（结果为 null）。
 * 子类覆写 onStateChanged 或 onUploadStateChanged 其中之一。
 *
 * @param <T> 服务器返回的上传结果类型
 */
public abstract class UploadCallback<T> {

    public void onStateChanged(UploadState state, T result) {
        onUploadStateChanged(state, result);
    }

    public void onUploadStateChanged(UploadState state, T result) {
    }
}
