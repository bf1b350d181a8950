// Stand-in for the NetEase NIM SDK's LoginInfo: only the members this app calls.
package com.netease.nimlib.sdk.auth;

/**
 * IM account and token, as the app's backend hands them out.
 */
public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
