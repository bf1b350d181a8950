// Stand-in for the Tencent QQ open SDK's Tencent: only the members this app calls. QQ is not
// reachable from here, so every share ends as cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** Request codes of the QQ share and Qzone share screens. */
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    private Tencent() {
    }

    /** appId: the app's id at QQ open platform; nothing is checked against it here. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** params: title, summary, targetUrl, imageUrl (and cflag for Qzone). Answers onCancel on the main thread. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /**
     * Hands a QQ share screen's result to listener; returns false for other request codes. No QQ
     * screen is ever started here, so a result is a cancel.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
