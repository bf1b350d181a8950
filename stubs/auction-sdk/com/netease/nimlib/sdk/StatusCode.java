// Stand-in for the NetEase NIM SDK's StatusCode: only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * Connection state of the IM account (and, in ChatRoomStatusChangeData, of a chat room).
 */
public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED,
    /** The token was refused; the SDK does not retry by itself. */
    PWD_ERROR;

    /** True for states after which the SDK does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
