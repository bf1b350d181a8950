// Stand-in for the NetEase NIM SDK's AbortableFuture (also standing for its InvocationFuture):
// only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * The pending result of a service call; the callback set here is called once, on the main thread.
 */
public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
