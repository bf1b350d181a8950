// Stand-in for the NetEase NIM UIKit's NimUIKit: only the members this app calls.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.P2PSessionDialog;

public class NimUIKit {

    /** Opens the one-to-one chat with account over the current screen. */
    public static void startP2PSession(Context context, String account) {
        P2PSessionDialog.show(context, account);
    }

    /** Ends the UIKit's part of the session: an open chat is closed. */
    public static void logout() {
        P2PSessionDialog.closeCurrent();
    }
}
