/*
 * Returns ExternalStorageChecker.isAvailable() unchanged.
 */
package cn.com.syderix.utils;

import cn.com.syderix.utils.system.ExternalStorageChecker;

/**
 * Other name of {@link ExternalStorageChecker#isAvailable}.
 */
public class StorageUtils {

    public static boolean hasExternalStorage() {
        return ExternalStorageChecker.isAvailable();
    }
}
