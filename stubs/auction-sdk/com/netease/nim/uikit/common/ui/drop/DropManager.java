// Stand-in for the NetEase NIM UIKit's DropManager (drag-to-clear unread bubbles): only the
// members this app calls. The recent-contacts stand-in has no draggable bubbles, so the manager
// holds no drag state; destroy drops the instance on logout as the UIKit does.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static DropManager sInstance;

    public static synchronized DropManager getInstance() {
        if (sInstance == null) {
            sInstance = new DropManager();
        }
        return sInstance;
    }

    public void destroy() {
        synchronized (DropManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
