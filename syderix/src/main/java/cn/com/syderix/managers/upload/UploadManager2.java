/*
 * Sends a whole list of files in one multipart request, built by UploadTask.toParts, and reports
 * one outcome for the list through an UploadBatchCallback. Each response first checks whether the
 * starting screen is finishing, and reports onCancel if so; only after that does it look at the
 * data. uploadFiles is another name for upload.
 */
package cn.com.syderix.managers.upload;

import android.app.Activity;
import android.content.Context;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.managers.upload.callback.UploadBatchCallback;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.UploadResult;
import zenvavik.service.Services;

/**
 * 一次请求上传一批文件（头像、证件照、专场封面、直播图片、物流照片）。
 * 结果在主线程回调；发起的界面已关闭时回调 onCancel。
 */
public class UploadManager2 {

    public static void upload(final Context context, List<String> filePaths,
                              final UploadBatchCallback<UploadResult> callback) {
        // The paths are copied so the lists handed back in the callback match what was sent, even
        // if the caller changes its own list afterwards.
        final List<String> paths = new ArrayList<>(filePaths);
        Services.uploadService.uploadImageFile(UploadTask.toParts(paths))
                .enqueue(new ResponseCallback<>(new Listener<Response<List<UploadResult>>>() {
                    @Override
                    public void onResponse(Response<List<UploadResult>> response) {
                        List<UploadResult> results = response.getData();
                        if (isClosed(context)) {
                            callback.onCancel(paths);
                        } else if (results != null && results.size() >= paths.size()) {
                            callback.onSuccess(paths, results);
                        } else {
                            callback.onFailure(paths);
                        }
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        if (isClosed(context)) {
                            callback.onCancel(paths);
                        } else {
                            callback.onFailure(paths);
                        }
                    }
                }));
    }

    public static void uploadFiles(Context context, List<String> filePaths,
                                   UploadBatchCallback<UploadResult> callback) {
        upload(context, filePaths, callback);
    }

    /**
     * Only an Activity can count as closed; an application or service context never does.
     */
    private static boolean isClosed(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
