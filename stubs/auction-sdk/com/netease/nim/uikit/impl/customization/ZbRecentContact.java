// Stand-in for this app's customised NetEase NIM UIKit ZbRecentContact: only the members this app
// calls. A recent session with the "chosen" flag of the list's edit mode.
package com.netease.nim.uikit.impl.customization;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class ZbRecentContact implements RecentContact {
    private final RecentContact mContact;
    private boolean mChoose;

    public ZbRecentContact(RecentContact contact) {
        mContact = contact;
    }

    public boolean isChoose() {
        return mChoose;
    }

    public void setChoose(boolean choose) {
        mChoose = choose;
    }

    @Override
    public String getContactId() {
        return mContact.getContactId();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return mContact.getSessionType();
    }

    @Override
    public String getRecentMessageId() {
        return mContact.getRecentMessageId();
    }

    @Override
    public String getContent() {
        return mContact.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return mContact.getAttachment();
    }

    @Override
    public long getTime() {
        return mContact.getTime();
    }

    @Override
    public int getUnreadCount() {
        return mContact.getUnreadCount();
    }
}
