// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): AuthService and
// AuthServiceObserver, checking the account locally.
package com.netease.nimlib.impl;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;

import java.util.List;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {

    private final ObserverList<StatusCode> mStatusObservers = new ObserverList<>();

    /**
     * The account and token come from the app's own backend, which is the authority here: any
     * non-empty pair logs in. An empty account is unknown (404), an empty token is refused (302).
     */
    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return LocalFuture.failed(NimCore.CODE_NOT_FOUND);
        }
        if (TextUtils.isEmpty(info.getToken())) {
            changeStatus(StatusCode.PWD_ERROR);
            return LocalFuture.failed(NimCore.CODE_WRONG_TOKEN);
        }
        changeStatus(StatusCode.LOGINING);
        NimCore.setAccount(info.getAccount());
        changeStatus(StatusCode.LOGINED);
        return LocalFuture.success(info);
    }

    /** Chat rooms entered stay entered (their link is their own) until exitChatRoom. */
    @Override
    public synchronized void logout() {
        if (NimCore.getAccount() == null && NimCore.getStatus() == StatusCode.UNLOGIN) {
            return;
        }
        NimCore.setAccount(null);
        changeStatus(StatusCode.UNLOGIN);
    }

    private void changeStatus(StatusCode status) {
        NimCore.setStatus(status);
        mStatusObservers.notify(status);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        mStatusObservers.register(observer, register);
    }

    /** The account is only ever logged in from this process: there are no other clients to report. */
    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
    }
}
