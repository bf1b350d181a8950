/*
 * Uploads local files to an OSS bucket through one shared client and reports each result to a
 * listener. initOSSConfig must run first: it stores the access bean, builds the credential
 * provider and client, and forgets earlier tasks. uploadData then names the object with a hashed
 * random key, starts an asynchronous put and records the task. cancel stops every recorded task
 * and drops the bean and listener, so further uploads throw until initOSSConfig runs again.
 */
package cn.priletia.auction.factory.network.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.factory.bean.UploadFileAccessBean;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quamelia.core.util.MD5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OssImageUpload {
    private final String TAG = "OssImageUpload";
    public static final String OSS_BUCKET_HOST_ID = "oss-cn-hangzhou.aliyuncs.com";
    private static OssImageUpload mInstance;
    private UploadFileAccessBean mFileAccessBean;
    private OSS mOss;
    private Context mContext;
    private OssUploadListener mOssUploadListener;
    /**
     * Tasks started since the last initOSSConfig or cancel; an entry stays here after its upload
     * finishes.
     */
    private List<OSSAsyncTask> mTasks = new ArrayList<>();

    private OssImageUpload() {

    }

    /**
     * Lazily creates the single instance, checking again inside the lock so two racing first calls
     * still create one object.
     */
    public static OssImageUpload getInstance() {
        if (mInstance == null) {
            synchronized (OssImageUpload.class) {
                if (mInstance == null) {
                    mInstance = new OssImageUpload();
                }
            }
        }
        return mInstance;
    }

    public OssImageUpload initOSSConfig(Context context, UploadFileAccessBean fileAccessBean) {
        mContext = context;
        mFileAccessBean = fileAccessBean;
        OSSFileCredentialProvider credentialProvider = new OSSFileCredentialProvider(mFileAccessBean);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(2); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后重试次数
        mOss = new OSSClient(mContext.getApplicationContext(), OSS_BUCKET_HOST_ID, credentialProvider, conf);
        // Earlier tasks leave the list without being cancelled, so a later cancel() no longer
        // reaches them.
        mTasks.clear();
        return this;
    }

    public OSSAsyncTask uploadData(final String filePath, OssUploadListener ossUploadListener) throws RuntimeException {
        // A null bean means initOSSConfig was never called or cancel() has run since.
        if (mFileAccessBean == null) {
            throw new RuntimeException("file access permission is expire");
        }
        String imgObjectKey = getImageObjectKey(filePath);
        PutObjectRequest putRequest = new PutObjectRequest(mFileAccessBean.getBucket(), imgObjectKey, filePath);
        //设置上传进度回调
        putRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putRequest, long currentSize, long totalSize) {

            }
        });
        // The listener lives in one shared field, so every pending upload reports to whichever
        // listener was set last, and none report after cancel() clears it.
        mOssUploadListener = ossUploadListener;
        OSSAsyncTask task = mOss.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d(TAG, "UploadSuccess file=" + filePath);
                //请求成功
                String objectKey = request.getObjectKey();
                Log.d(TAG, "url=" + objectKey);
                OssUploadListener listener = mOssUploadListener;
                if (listener != null) {
                    // The url argument receives the object key built by getImageObjectKey, not a
                    // full address.
                    listener.onSuccess(filePath, objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //请求异常
                OssUploadListener listener = mOssUploadListener;
                // The caller gets only a fixed message; the exception details go to the log below.
                if (listener != null) {
                    listener.onFail(filePath, "文件上传失败");
                }
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e(TAG, serviceException.getErrorCode());
                    Log.e(TAG, serviceException.getRequestId());
                    Log.e(TAG, serviceException.getHostId());
                    Log.e(TAG, serviceException.getRawMessage());
                }
            }
        });
        mTasks.add(task);
        return task;
    }

    /**
     * Nulling the bean first makes uploadData refuse new work from here on.
     */
    public void cancel() {
        mFileAccessBean = null;
        if (mTasks.size() > 0) {
            for (OSSAsyncTask task : mTasks) {
                task.cancel();
            }
            mTasks.clear();
        }
        mOssUploadListener = null;
    }

    /**
     * Builds the object key as the MD5 of the current millis, the user uid and a random UUID, plus
     * the file's extension. The extension is kept only when the last dot comes after the last
     * slash: "/sdcard/a.b/photo.jpg" gives hash + ".jpg", while "/sdcard/a.b/photo" and "photo"
     * get no suffix, because the dot index (or -1) is not past the slash index (or -1). An empty
     * or null path throws before any request is built.
     */
    private String getImageObjectKey(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new RuntimeException("filePath is empty");
        }
        StringBuffer buffer = new StringBuffer();
        long l = System.currentTimeMillis();
        String id = GlobalContext.getUSER().getUid();
        String s = UUID.randomUUID().toString();
        String md5String = MD5Util.getMD5String(buffer.append(l)
                .append(id)
                .append(s).toString());
        // 文件无扩展名时不追加后缀
        int dotIndex = filePath.lastIndexOf(".");
        return md5String + (dotIndex > filePath.lastIndexOf("/") ? filePath.substring(dotIndex) : "");
    }

    /**
     * Receives the outcome of each upload, keyed by the local path that was passed to uploadData.
     */
    public interface OssUploadListener {
        void onSuccess(String filePath, String url);

        void onFail(String filePath, String message);
    }

}
