// Stand-in for the NetEase NIM SDK's Observer: only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * Receives events registered through the observer services; events arrive on the main thread.
 */
public interface Observer<T> {
    void onEvent(T t);
}
