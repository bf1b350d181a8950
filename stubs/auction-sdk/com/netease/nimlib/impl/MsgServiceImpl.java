// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): MsgService and
// MsgServiceObserve with one-to-one messages and recent contacts kept in memory.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgServiceImpl implements MsgService, MsgServiceObserve {

    private static final MsgServiceImpl sInstance = new MsgServiceImpl();

    private volatile MsgAttachmentParser mParser;
    /** Stored one-to-one messages by uuid, in send order. */
    private final Map<String, IMMessage> mMessages = new LinkedHashMap<>();
    /** Recent sessions by contact account. */
    private final Map<String, RecentContactImpl> mRecents = new LinkedHashMap<>();
    private final ObserverList<List<RecentContact>> mRecentObservers = new ObserverList<>();

    public static MsgServiceImpl getInstance() {
        return sInstance;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        mParser = parser;
    }

    /**
     * An attachment as a receiver gets it: files are shared as they are; a custom attachment
     * travels as its JSON and is rebuilt by the registered parser (kept as it is without one).
     */
    MsgAttachment transfer(MsgAttachment attachment) {
        MsgAttachmentParser parser = mParser;
        if (attachment == null || attachment instanceof FileAttachment || parser == null) {
            return attachment;
        }
        MsgAttachment parsed = parser.parse(attachment.toJson(true));
        return parsed == null ? attachment : parsed;
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        if (uuids != null) {
            for (String uuid : uuids) {
                IMMessage message = mMessages.get(uuid);
                if (message != null) {
                    result.add(new IMMessage(message));
                }
            }
        }
        return result;
    }

    @Override
    public synchronized AbortableFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (NimCore.getStatus() != StatusCode.LOGINED) {
            message.setStatus(MsgStatusEnum.fail);
            return LocalFuture.failed(NimCore.CODE_LOCAL_ERROR);
        }
        // Unlike the NIM SDK, which uploads file attachments and reports the outcome later through
        // observeMsgStatus, this stub marks the message sent at once, uploads nothing and offers
        // no message-status observer.
        message.setStatus(MsgStatusEnum.success);
        IMMessage stored = new IMMessage(message);
        mMessages.put(stored.getUuid(), stored);
        RecentContactImpl recent = mRecents.get(stored.getSessionId());
        if (recent == null) {
            recent = new RecentContactImpl(stored.getSessionId(), stored.getSessionType());
            mRecents.put(stored.getSessionId(), recent);
        }
        recent.setLatest(stored);
        notifyRecent(recent);
        return LocalFuture.success(null);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        List<IMMessage> session = new ArrayList<>();
        for (IMMessage m : mMessages.values()) {
            if (m.getSessionType() == anchor.getSessionType() && m.getSessionId().equals(anchor.getSessionId())) {
                session.add(m);
            }
        }
        List<IMMessage> result = new ArrayList<>();
        if (direction == QueryDirectionEnum.QUERY_NEW) {
            for (int i = 0; i < session.size() && result.size() < limit; i++) {
                if (session.get(i).getTime() > anchor.getTime()) {
                    result.add(new IMMessage(session.get(i)));
                }
            }
        } else {
            for (int i = session.size() - 1; i >= 0 && result.size() < limit; i--) {
                if (anchor.getTime() == 0 || session.get(i).getTime() < anchor.getTime()) {
                    result.add(new IMMessage(session.get(i)));
                }
            }
        }
        if (asc != (direction == QueryDirectionEnum.QUERY_NEW)) {
            Collections.reverse(result);
        }
        return result;
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> result = new ArrayList<RecentContact>(mRecents.values());
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return result;
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (recent != null && mRecents.remove(recent.getContactId()) != null) {
            // Here, deleting a session sends observeRecentContact observers an empty list, while
            // the NIM SDK reports a deleted session through its separate
            // observeRecentContactDeleted observer.
            notifyRecent(null);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent = mRecents.get(account);
        if (recent != null && recent.getSessionType() == sessionType && recent.getUnreadCount() > 0) {
            recent.clearUnread();
            notifyRecent(recent);
        }
    }

    /** changed null: a session was removed, the list itself changed. */
    private void notifyRecent(RecentContact changed) {
        List<RecentContact> list = new ArrayList<>(1);
        if (changed != null) {
            list.add(changed);
        }
        mRecentObservers.notify(list);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        mRecentObservers.register(observer, register);
    }
}
