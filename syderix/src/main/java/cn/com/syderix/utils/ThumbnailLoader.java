/*
 * Makes video thumbnails for file paths on background threads and keeps them in a memory cache.
 * getThumbnail returns a cached bitmap, or records the path in loading and queues ThumbnailUtils
 * work on a two-thread pool. The finished bitmap is posted to the main looper, where loading and
 * the cache are updated and the callback runs. Outside getThumbnail, loading and the cache are
 * touched only in those posted runnables, which is why getThumbnail must run on the main thread.
 */
package cn.com.syderix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 视频缩略图：getThumbnail 有缓存时直接返回，没有时在后台生成，完成后在主线程交给 ThumbnailCallback。
 */
public class ThumbnailLoader {

    public interface ThumbnailCallback {
        void onThumbnailLoaded(Bitmap bitmap, String path);
    }

    private final Handler mainHandler;
    private final ThumbnailCallback callback;
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Paths whose thumbnail is queued or being made. A repeat request returns null without queuing
     * again and is answered by the same callback.
     */
    private final Set<String> loading = new HashSet<>();
    /** 按字节计，最多占可用内存的 1/8 */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public ThumbnailLoader(Context context, ThumbnailCallback callback) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.callback = callback;
        // 空闲的线程 30 秒后退出，页面关闭后不留线程
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 只在主线程调用。返回 null 表示正在生成，稍后经回调送达（生成失败时回调的 bitmap 为 null）。
     */
    public Bitmap getThumbnail(final String path) {
        Bitmap bitmap = cache.get(path);
        // Set.add returns false when the path is already loading, so the method returns null (the
        // cache miss) and no second task is queued.
        if (bitmap != null || !loading.add(path)) {
            return bitmap;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removed even when generation failed, so a later call can try again.
                        loading.remove(path);
                        // A failed thumbnail is not cached, but the callback still gets null so
                        // the caller can stop waiting.
                        if (thumbnail != null) {
                            cache.put(path, thumbnail);
                        }
                        callback.onThumbnailLoaded(thumbnail, path);
                    }
                });
            }
        });
        return null;
    }
}
