// Part of the NetEase NIM SDK stand-in (not an SDK class the app names): ChatRoomService and
// ChatRoomServiceObserver for rooms that live in this process. A room keeps its members (the
// accounts that entered it, each with its nick and avatar) and the messages sent to it (its
// history); a message sent to a room is delivered to the receive observers of its other members.
// Each account that entered a room is one client of it: a room once entered stays entered until
// exitChatRoom (NIM's independent chat-room link), so after a logout and a login as another
// account both clients of this process are in the room and see each other's messages.
// A member that the app's backend mutes in a room sends in vain: the backend stand-in, which runs in
// this JVM, hands the mute on as the real backend hands it to the IM server, in the system property
// MUTED_PREFIX + room id + "." + account ("true" while muted).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {

    private static final ChatRoomServiceImpl sInstance = new ChatRoomServiceImpl();

    /** Code of a send refused because the sender is muted in the room. */
    public static final int CODE_MUTED = 13004;
    /** Start of the system property in which the backend mutes an account in a room. */
    private static final String MUTED_PREFIX = "nim.chatroom.muted.";

    /** Members of each room by account, with the nick and avatar given on entering. */
    private final Map<String, Map<String, EnterChatRoomData>> mMembers = new HashMap<>();
    private final Map<String, Integer> mEnterErrors = new HashMap<>();
    /** Messages sent to each room, oldest first, as stored by the room. */
    private final Map<String, List<ChatRoomMessage>> mHistory = new HashMap<>();

    private final ObserverList<ChatRoomStatusChangeData> mStatusObservers = new ObserverList<>();
    /** Receive observers, each with the account logged in when it registered: the client it belongs to. */
    private final Map<Observer<List<ChatRoomMessage>>, String> mReceivers = new LinkedHashMap<>();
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
        members(roomId).put(NimCore.getAccount(), data);
        return LocalFuture.success(new EnterChatRoomResultData(roomId));
    }

    private Map<String, EnterChatRoomData> members(String roomId) {
        Map<String, EnterChatRoomData> members = mMembers.get(roomId);
        if (members == null) {
            members = new LinkedHashMap<>();
            mMembers.put(roomId, members);
        }
        return members;
    }

    /** The logged-in account leaves the room. */
    @Override
    public synchronized void exitChatRoom(String roomId) {
        if (members(roomId).remove(NimCore.getAccount()) != null) {
            mStatusObservers.notify(new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
        }
    }

    @Override
    public synchronized AbortableFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        EnterChatRoomData room = message == null ? null : members(message.getSessionId()).get(message.getFromAccount());
        if (room == null || NimCore.getStatus() != StatusCode.LOGINED) {
            return refused(message, NimCore.CODE_LOCAL_ERROR);
        }
        if (Boolean.getBoolean(MUTED_PREFIX + message.getSessionId() + "." + message.getFromAccount())) {
            return refused(message, CODE_MUTED);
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
            // The room's clock orders its history: each message is stamped after the one before it,
            // so a history query from a message's time goes on exactly where the last one ended.
            if (!history.isEmpty() && stored.getTime() <= history.get(history.size() - 1).getTime()) {
                stored.setTime(history.get(history.size() - 1).getTime() + 1);
            }
            history.add(stored);
        }
        mMsgStatusObservers.notify(message);
        deliver(stored);
        return LocalFuture.success(null);
    }

    private AbortableFuture<Void> refused(ChatRoomMessage message, int code) {
        if (message != null) {
            message.setStatus(MsgStatusEnum.fail);
            mMsgStatusObservers.notify(message);
        }
        return LocalFuture.failed(code);
    }

    /** Hands the stored message to the receive observers of the room's members other than its sender. */
    private void deliver(ChatRoomMessage stored) {
        Map<String, EnterChatRoomData> members = members(stored.getSessionId());
        for (final Map.Entry<Observer<List<ChatRoomMessage>>, String> receiver : mReceivers.entrySet()) {
            String account = receiver.getValue();
            if (account == null || account.equals(stored.getFromAccount()) || !members.containsKey(account)) {
                continue;
            }
            final List<ChatRoomMessage> delivered = new ArrayList<>(1);
            delivered.add(received(stored, account));
            NimCore.post(new Runnable() {
                @Override
                public void run() {
                    boolean registered;
                    synchronized (ChatRoomServiceImpl.this) {
                        registered = mReceivers.containsKey(receiver.getKey());
                    }
                    if (registered) {
                        receiver.getKey().onEvent(delivered);
                    }
                }
            });
        }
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
     * A stored message as the member with this account gets it: its direction seen from that
     * account, and a custom attachment rebuilt from its JSON by the registered parser.
     */
    private ChatRoomMessage received(ChatRoomMessage stored, String account) {
        ChatRoomMessage copy = new ChatRoomMessage(stored);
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
                        result.add(received(history.get(i), NimCore.getAccount()));
                    }
                }
            } else {
                for (int i = history.size() - 1; i >= 0 && result.size() < limit; i--) {
                    if (startTime == 0 || history.get(i).getTime() < startTime) {
                        result.add(received(history.get(i), NimCore.getAccount()));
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
    public synchronized void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (observer == null) {
            return;
        }
        mReceivers.remove(observer);
        if (register) {
            mReceivers.put(observer, NimCore.getAccount());
        }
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
