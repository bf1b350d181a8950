// Stand-in for the NetEase NIM SDK's AuthService: only the members this app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /**
     * Logs the account in. The stand-in checks the account locally: it succeeds for any account
     * and token that the app's backend handed out (both non-empty), fails with 404 for an empty
     * account and with 302 for an empty token.
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /** Logs out and leaves every chat room entered. */
    void logout();
}
