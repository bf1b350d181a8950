// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): the state of the one IM
// account of this process and the main-thread hand-off for callbacks and events.
package com.netease.nimlib.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.StatusCode;

public class NimCore {
    /** Code for a request made while not logged in / not in the room (the SDK's local error). */
    public static final int CODE_LOCAL_ERROR = 1000;
    public static final int CODE_WRONG_TOKEN = 302;
    public static final int CODE_NOT_FOUND = 404;

    private static Context sContext;
    private static volatile StatusCode sStatus = StatusCode.UNLOGIN;
    private static volatile String sAccount;
    private static Handler sMainHandler;

    public static void init(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static StatusCode getStatus() {
        return sStatus;
    }

    static void setStatus(StatusCode status) {
        sStatus = status;
    }

    /** The logged-in account, null when logged out. */
    public static String getAccount() {
        return sAccount;
    }

    static void setAccount(String account) {
        sAccount = account;
    }

    /** Runs r on the main thread, after the current call returns (as the SDK's callbacks do). */
    static synchronized void post(Runnable r) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(r);
    }
}
