/*
 * Writes debug and error lines to Android's Log; log and logError just call debug and error.
 */
package cn.com.syderix.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 应用日志：debug/log 写调试级，error/logError 写错误级。空 tag 用默认 tag。
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "syderix";

    public static void debug(String tag, String msg) {
        // tagOf replaces a null or empty tag with DEFAULT_TAG. String.valueOf turns a null message
        // into "null", so Log always gets text.
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }
}
