/*
 * True only when external storage is mounted read-write; read-only or removed storage gives false.
 */
package cn.com.syderix.utils.system;

import android.os.Environment;

/**
 * 外部存储（SD 卡）是否已挂载可读写。
 */
public class ExternalStorageChecker {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
