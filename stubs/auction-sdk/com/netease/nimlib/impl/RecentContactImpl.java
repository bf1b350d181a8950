// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): one recent session kept
// in memory.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class RecentContactImpl implements RecentContact {
    private final String mContactId;
    private final SessionTypeEnum mSessionType;
    private IMMessage mLatest;
    private int mUnreadCount;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        mContactId = contactId;
        mSessionType = sessionType;
    }

    /** A new latest message; one received from the contact counts as unread. */
    void setLatest(IMMessage message) {
        mLatest = message;
        if (message.getDirect() == MsgDirectionEnum.In) {
            mUnreadCount++;
        }
    }

    void clearUnread() {
        mUnreadCount = 0;
    }

    @Override
    public String getContactId() {
        return mContactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return mSessionType;
    }

    @Override
    public String getRecentMessageId() {
        return mLatest == null ? null : mLatest.getUuid();
    }

    @Override
    public String getContent() {
        return mLatest == null ? null : mLatest.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return mLatest == null ? null : mLatest.getAttachment();
    }

    @Override
    public long getTime() {
        return mLatest == null ? 0 : mLatest.getTime();
    }

    @Override
    public int getUnreadCount() {
        return mUnreadCount;
    }
}
