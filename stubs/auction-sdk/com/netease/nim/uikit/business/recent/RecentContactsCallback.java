// Stand-in for the NetEase NIM UIKit's RecentContactsCallback: only the members this app calls.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What the host of RecentContactsFragment is told, and asked for the digest of a session.
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    /** Sum of the unread counts of all sessions. */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** Digest of a session whose latest message is a tip. */
    String getDigestOfTipMsg(RecentContact recent);

    /** Digest of a session whose latest message has an attachment; null shows the plain text. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}
