/*
 * One lazily created shared instance starts a named worker thread that lists the picture folder
 * and deletes each plain file modified before a cutoff a week back.
 */
package cn.priletia.auction.utils;

import java.io.File;

/**
 * 图片缓存管理: pictures downloaded for viewing (FileUtils.getFile, folder FileUtils.IMAGE_DIR)
 * that were not written for a week are deleted on a background thread.
 */
public class FileCacheManager {
    private static final long EXPIRE_TIME = 7L * 24 * 60 * 60 * 1000;

    private static FileCacheManager mInstance;

    private FileCacheManager() {
    }

    public static synchronized FileCacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new FileCacheManager();
        }
        return mInstance;
    }

    public void deleteCacheImageByTime() {
        // The cutoff is fixed on the calling thread. For example, a call on day 10 gives a day-3
        // cutoff, so a file last written on day 2 is deleted.
        final long expireBefore = System.currentTimeMillis() - EXPIRE_TIME;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name "cache" only locates the folder through getParentFile. The call creates
                // the folder and returns null when it cannot.
                File anyImage = FileUtils.getFileWithDir(FileUtils.IMAGE_DIR, "cache");
                File[] files = anyImage == null ? null : anyImage.getParentFile().listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    // Subfolders are skipped, and a failed delete is ignored.
                    if (file.isFile() && file.lastModified() < expireBefore) {
                        file.delete();
                    }
                }
            }
        }, "FileCacheManager").start();
    }
}
