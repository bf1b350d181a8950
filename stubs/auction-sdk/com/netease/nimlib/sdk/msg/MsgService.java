// Stand-in for the NetEase NIM SDK's MsgService: only the members this app and the UIKit stand-in
// call. One-to-one messages and recent contacts are kept in memory for this process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** The parser that rebuilds custom attachments on the receiving side. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** The stored messages with these uuids, in the order given; unknown uuids are skipped. */
    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /**
     * Sends a one-to-one message (needs a logged-in account, fails with 1000 otherwise); it is
     * stored and becomes the latest message of that contact's recent session.
     */
    AbortableFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Up to limit stored messages of the anchor's session before (QUERY_OLD) or after (QUERY_NEW)
     * the anchor's time (0 with QUERY_OLD: from now), in ascending time order when asc is true.
     */
    List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** Recent sessions, latest message first. */
    List<RecentContact> queryRecentContactsBlock();

    void deleteRecentContact(RecentContact recent);

    /** Marks the session with account as read. */
    void clearUnreadCount(String account, SessionTypeEnum sessionType);
}
