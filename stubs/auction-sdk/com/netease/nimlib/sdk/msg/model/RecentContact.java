// Stand-in for the NetEase NIM SDK's RecentContact: only the members this app (and the UIKit
// stand-in) calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One session in the recent-contacts list, with its latest message.
 */
public interface RecentContact {
    /** The other account (P2P). */
    String getContactId();

    SessionTypeEnum getSessionType();

    /** uuid of the latest message. */
    String getRecentMessageId();

    /** Text of the latest message. */
    String getContent();

    /** Attachment of the latest message, null for text. */
    MsgAttachment getAttachment();

    /** Time of the latest message, in ms. */
    long getTime();

    int getUnreadCount();
}
