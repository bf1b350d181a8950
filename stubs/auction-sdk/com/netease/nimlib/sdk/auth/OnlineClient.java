// Stand-in for the NetEase NIM SDK's OnlineClient: only the members this app calls.
package com.netease.nimlib.sdk.auth;

/**
 * Another device logged in with the same account.
 */
public interface OnlineClient {
    /** Kind of device (Android, iOS, PC, web ...). */
    int getClientType();
}
