/*
 * Shows short toasts from any thread. The String overload does all the work: when called off the
 * main thread it hops onto the main thread through a shared main-looper Handler. Every other
 * overload forwards to it, and resource ids are turned into text with the application instance
 * before that hop.
 */
package cn.com.syderix.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.syderix.MainApplication;

/**
 * 短提示。show 做事，其余写法都转给 show。
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so runnables posted from worker threads run on the thread where
     * the Toast is created and shown.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast on the main thread; null or empty text shows nothing.
     */
    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Off the main thread the same text is re-posted, and the recursive call then passes this
        // check and shows it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // The id is resolved on the caller's thread, and an empty string resource shows nothing.
        show(MainApplication.getInstance().getString(resId));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }
}
