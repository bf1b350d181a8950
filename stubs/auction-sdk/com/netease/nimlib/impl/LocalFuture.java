// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): a request answered at
// once, whose callback runs on the main thread.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

class LocalFuture<T> implements AbortableFuture<T> {
    private final boolean mSuccess;
    private final T mResult;
    private final int mCode;

    private LocalFuture(boolean success, T result, int code) {
        mSuccess = success;
        mResult = result;
        mCode = code;
    }

    static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(true, result, 200);
    }

    static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(false, null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimCore.post(new Runnable() {
            @Override
            public void run() {
                if (mSuccess) {
                    callback.onSuccess(mResult);
                } else {
                    callback.onFailed(mCode);
                }
            }
        });
    }
}
