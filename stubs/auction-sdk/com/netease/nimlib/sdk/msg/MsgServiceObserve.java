// Stand-in for the NetEase NIM SDK's MsgServiceObserve: only the members the UIKit stand-in calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /**
     * Called on the main thread with the sessions that changed (new message, read, deleted).
     * register true adds the observer, false removes it.
     */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
