/*
 * Downloads a file to a local path and reports start, success or failure to one registered
 * listener. The single shared instance must be set up with init() before downFile(), which skips
 * the network when the file at that path already exists and is over 1000 bytes. Otherwise
 * DataFactory runs the download with mDownRequest, which posts its result to the main looper.
 * removeRequest() detaches both the request and the listener.
 */
package cn.priletia.auction.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

import java.io.File;

public class DownLoadUtil {
    private OnLoadResultListener mOnLoadResultListener;
    private Context mContent;

    public static DownLoadUtil getInstance() {
        return DownLoadHelper.INSTANCE;
    }

    public DownLoadUtil init(Context context, OnLoadResultListener listener) {
        mOnLoadResultListener = listener;
        // The application context is kept, not the caller's, because the shared instance outlives
        // any single screen; it supplies the main looper for the callbacks.
        mContent = context.getApplicationContext();
        return this;
    }

    /**
     * 下载文件，成功回调文件路径，失败回调错误信息
     *
     * @param url
     * @param path
     */
    public void downFile(String url, String path) {
        // Returns without calling back when url is empty or init() has not set a listener.
        if (TextUtils.isEmpty(url) || mOnLoadResultListener == null){
            return;
        }
        mOnLoadResultListener.onStart();
        try {
            File file=FileUtils.getFile(path);
            // A file already there of more than 1000 bytes counts as downloaded; for example a
            // 1500-byte file is reported at once and a 500-byte one is downloaded again.
            if (file!=null&&file.exists()&&file.length()>1000){
                mOnLoadResultListener.onSuc(file.getAbsolutePath());
            }else {
                DataFactory.getInstance().download(url,file,mDownRequest);
            }
        }catch (Exception e){
            mOnLoadResultListener.onFailed("文件下载失败");
        }
    }

    public void removeRequest(){
        DataFactory.getInstance().removeRequest(mDownRequest);
        mOnLoadResultListener = null;
    }

    private RequestContext<String> mDownRequest=new RequestContext<String>() {
        @Override
        public void onSucc(final String filePath) {
            // The download result may arrive off the main thread, so delivery is posted to the
            // main looper. The listener is checked for null there because removeRequest() may have
            // cleared it in the meantime.
            new Handler(mContent.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadResultListener != null) {
                        mOnLoadResultListener.onSuc(filePath);
                    }
                }
            });
        }

        @Override
        public void onError(int code, String statusCode, final String message) {
            new Handler(mContent.getMainLooper()).post(()-> {
                if (mOnLoadResultListener != null) {
                    mOnLoadResultListener.onFailed(message);
                }
            });
        }
    };

    /**
     * Holder class: INSTANCE is created when getInstance() first touches it.
     */
    public static class DownLoadHelper {
        private static final DownLoadUtil INSTANCE = new DownLoadUtil();
    }

    public interface OnLoadResultListener {
        void onSuc(String filePath);
        void onFailed(String message);
        void onStart();
    }
}
