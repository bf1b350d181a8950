// Stand-in for the NetEase NIM SDK's MessageBuilder: only the members the UIKit stand-in calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Builds outgoing messages of the logged-in account.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.setFromAccount(NimCore.getAccount());
        message.setContent(text);
        return message;
    }

    /** Not a message: an anchor standing for a point in time of a session, for queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.undef);
        message.setUuid("");
        message.setTime(time);
        return message;
    }
}
