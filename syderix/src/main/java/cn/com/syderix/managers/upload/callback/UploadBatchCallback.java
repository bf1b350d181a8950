package cn.com.syderix.managers.upload.callback;

import java.util.List;

/**
 * 一批文件（UploadManager2）的上传结果，在主线程回调；results 与 filePaths 次序相同。
 *
 * @param <T> 服务器返回的上传结果类型
 */
public interface UploadBatchCallback<T> {

    void onSuccess(List<String> filePaths, List<T> results);

    void onFailure(List<String> filePaths);

    /**
     * 发起上传的界面已经关闭，结果不再需要
     */
    void onCancel(List<String> filePaths);
}
