// Stand-in for the NetEase NIM SDK's AuthServiceObserver: only the members this app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public interface AuthServiceObserver {
    /** register true adds the observer, false removes it. Called on every login-state change. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    /**
     * Called when other devices of the same account come online or go offline; this in-process
     * stand-in has no other devices, so it never calls.
     */
    void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register);
}
