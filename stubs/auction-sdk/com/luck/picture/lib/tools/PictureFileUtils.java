// Stand-in for PictureSelector 2.x's PictureFileUtils: only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * The folder where the picker keeps its copies of picked, cropped and compressed files.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The picker's folder (made if missing), in the app's external cache when there is one. */
    public static File getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "picture_selector");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes every file the picker has left in its folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
