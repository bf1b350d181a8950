package com.quamelia.core.util;

import android.util.Log;

/**
 * Log wrapper. d() takes a String.format pattern and its arguments.
 */
public class CLog {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
