/*
 * Reports how a single file's upload ended, with each call naming the file's local path.
 */
package cn.com.syderix.managers.upload.callback;

/**
 * 单个文件上传（UploadTask）的结果，在主线程回调。
 *
 * @param <T> 服务器返回的上传结果类型
 */
public interface UploadListener<T> {

    void onSuccess(String filePath, T result);

    void onCancel(String filePath);

    void onFailure(String filePath);
}
