/*
 * Uploads one local file with the same multipart request UploadManager2 uses for batches, and
 * keeps the Call so cancel() can stop it. execute() builds and enqueues the request, and both
 * response handlers check the cancelled flag before calling the listener. The listener must be set
 * before the response arrives, or the outcome is dropped.
 */
package cn.com.syderix.managers.upload;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.managers.upload.callback.UploadListener;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import java.io.File;
import java.net.URLConnection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;

import zenvavik.bean.UploadResult;
import zenvavik.service.Services;

/**
 * 上传一个本地文件（图片或视频）到 upload/image。execute() 开始，cancel() 取消；
 * 结果经 UploadListener 在主线程回来。
 */
public class UploadTask {

    private final String filePath;
    private UploadListener<UploadResult> uploadListener;
    private Call<Response<List<UploadResult>>> call;
    private boolean cancelled;

    public UploadTask(String filePath) {
        this.filePath = filePath;
    }

    public void setUploadListener(UploadListener<UploadResult> uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void execute() {
        // Calling execute() again replaces the stored Call, so cancel() then reaches only the
        // latest request.
        call = Services.uploadService.uploadImageFile(toParts(Collections.singletonList(filePath)));
        call.enqueue(new ResponseCallback<>(new Listener<Response<List<UploadResult>>>() {
            @Override
            public void onResponse(Response<List<UploadResult>> response) {
                if (cancelled || uploadListener == null) return;
                List<UploadResult> results = response.getData();
                // Only the first result is used, since the request holds one file; no data or an
                // empty list counts as failure.
                if (results != null && results.size() > 0) {
                    uploadListener.onSuccess(filePath, results.get(0));
                } else {
                    uploadListener.onFailure(filePath);
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (!cancelled && uploadListener != null) {
                    uploadListener.onFailure(filePath);
                }
            }
        }));
    }

    /**
     * 取消后不再回调成功或失败，只回调一次 onCancel。
     *
     * @param mayInterruptIfRunning true 时同时中断正在进行的请求，false 时只丢弃它的结果
     */
    public void cancel(boolean mayInterruptIfRunning) {
        if (cancelled) return;
        cancelled = true;
        // If cancel() comes before execute(), there is no Call yet; a later execute() still sends
        // the request, but its outcome is dropped.
        if (mayInterruptIfRunning && call != null) {
            call.cancel();
        }
        if (uploadListener != null) {
            uploadListener.onCancel(filePath);
        }
    }

    /**
     * 把文件做成 multipart 的各个 part，字段名 file，文件名取本地文件名（同名的加序号区分）。
     */
    static Map<String, RequestBody> toParts(List<String> filePaths) {
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        for (String path : filePaths) {
            File file = new File(path);
            String name = file.getName();
            // Retrofit places a part-map key inside name="..." in the Content-Disposition header,
            // so this key yields name="file"; filename="<name>" and the server receives a file
            // name.
            String key = "file\"; filename=\"" + name;
            // Duplicate names get a counter prefix: three files called a.jpg become a.jpg, 1_a.jpg
            // and 2_a.jpg, with the counter starting again at 1 for each file.
            for (int i = 1; parts.containsKey(key); i++) {
                key = "file\"; filename=\"" + i + "_" + name;
            }
            // The type is guessed from the file extension; an extension with no known type falls
            // back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(name);
            parts.put(key, RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        return parts;
    }
}
