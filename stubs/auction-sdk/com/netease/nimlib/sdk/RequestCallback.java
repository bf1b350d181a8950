// Stand-in for the NetEase NIM SDK's RequestCallback: only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * Result of an asynchronous request, delivered on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    /** code is a NIM response code, e.g. 302 wrong token, 404 unknown account. */
    void onFailed(int code);

    void onException(Throwable exception);
}
