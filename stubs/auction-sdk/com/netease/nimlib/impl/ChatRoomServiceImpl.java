// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): ChatRoomService and
// ChatRoomServiceObserver for rooms that live in this process. A room keeps the messages sent to
// it (its history); a message sent to a room is delivered to the receive observers here.
package com.netease.nimlib.impl;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {

    private static final ChatRoomServiceImpl sInstance = new ChatRoomServiceImpl();

    /** Rooms entered, with the nick and avatar given on entering. */
    private final Map<String, EnterChatRoomData> mEntered = new HashMap<>();
    private final Map<String, Integer> mEnterErrors = new HashMap<>();
    /** Messages sent to each room, oldest first, as stored by the room. */
    private final Map<String, List<ChatRoomMessage>> mHistory = new HashMap<>();

    private final ObserverList<ChatRoomStatusChangeData> mStatusObservers = new ObserverList<>();
    private final ObserverList<List<ChatRoomMessage>> mReceiveObservers = new ObserverList<>();
    private final ObserverList<ChatRoomMessage> mMsgStatusObservers = new ObserverList<>();

    public static ChatRoomServiceImpl getInstance() {
        return sInstance;
    }

    @Override
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String roomId = data == null ? null : data.getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return LocalFuture.failed(NimCore.CODE_NOT_FOUND);
        }
        if (NimCore.getStatus() != StatusCode.LOGINED) {
            mEnterErrors.put(roomId, NimCore.CODE_LOCAL_ERROR);
            return LocalFuture.failed(NimCore.CODE_LOCAL_ERROR);
        }
        mEnterErrors.remove(roomId);
        mEntered.put(roomId, data);
        return LocalFuture.success(new EnterChatRoomResultData(roomId));
    }

    @Override
    public synchronized void exitChatRoom(String roomId) {
        mEntered.remove(roomId);
    }

    /** On logout every entered room drops its connection. */
    synchronized void exitAll() {
        for (String roomId : mEntered.keySet()) {
            mStatusObservers.notify(new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
        }
        mEntered.clear();
    }

    @Override
    public synchronized AbortableFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        EnterChatRoomData room = message == null ? null : mEntered.get(message.getSessionId());
        if (room == null || NimCore.getStatus() != StatusCode.LOGINED) {
            if (message != null) {
                message.setStatus(MsgStatusEnum.fail);
                mMsgStatusObservers.notify(message);
            }
            return LocalFuture.failed(NimCore.CODE_LOCAL_ERROR);
        }
        message.setStatus(MsgStatusEnum.success);
        if (message.getAttachment() instanceof FileAttachment) {
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        // What the room stores and hands out: the message as sent, with the sender's nick and
        // avatar from entering the room.
        ChatRoomMessage stored = new ChatRoomMessage(message);
        stored.setFromNick(room.getNick());
        stored.setChatRoomMessageExtension(new ChatRoomMessageExtension(room.getNick(), room.getAvatar()));
        List<ChatRoomMessage> history = mHistory.get(stored.getSessionId());
        if (history == null) {
            history = new ArrayList<>();
            mHistory.put(stored.getSessionId(), history);
        }
        if (!resend || !contains(history, stored.getUuid())) {
            history.add(stored);
        }
        mMsgStatusObservers.notify(message);
        List<ChatRoomMessage> delivered = new ArrayList<>(1);
        delivered.add(received(stored));
        mReceiveObservers.notify(delivered);
        return LocalFuture.success(null);
    }

    private static boolean contains(List<ChatRoomMessage> messages, String uuid) {
        for (ChatRoomMessage m : messages) {
            if (m.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A stored message as a member of the room gets it: its direction seen from the logged-in
     * account, and a custom attachment rebuilt from its JSON by the registered parser.
     */
    private ChatRoomMessage received(ChatRoomMessage stored) {
        ChatRoomMessage copy = new ChatRoomMessage(stored);
        String account = NimCore.getAccount();
        copy.setDirect(account != null && account.equals(stored.getFromAccount())
                ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        copy.setAttachment(MsgServiceImpl.getInstance().transfer(stored.getAttachment()));
        return copy;
    }

    @Override
    public synchronized AbortableFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime,
                                                                                    int limit, QueryDirectionEnum direction) {
        List<ChatRoomMessage> history = mHistory.get(roomId);
        List<ChatRoomMessage> result = new ArrayList<>();
        if (history != null) {
            if (direction == QueryDirectionEnum.QUERY_NEW) {
                for (int i = 0; i < history.size() && result.size() < limit; i++) {
                    if (history.get(i).getTime() > startTime) {
                        result.add(received(history.get(i)));
                    }
                }
            } else {
                for (int i = history.size() - 1; i >= 0 && result.size() < limit; i--) {
                    if (startTime == 0 || history.get(i).getTime() < startTime) {
                        result.add(received(history.get(i)));
                    }
                }
            }
        }
        return LocalFuture.success(Collections.unmodifiableList(result));
    }

    @Override
    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = mEnterErrors.get(roomId);
        return code == null ? 0 : code;
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        mStatusObservers.register(observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        mReceiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
        mMsgStatusObservers.register(observer, register);
    }

    /** Files are not uploaded in-process, so there is never progress to report. */
    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
    }
}
