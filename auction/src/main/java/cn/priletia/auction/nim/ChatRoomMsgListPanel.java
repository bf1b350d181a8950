/*
 * Runs a chat-room message list for a RecyclerView on top of the NIM SDK. It logs the user in,
 * enters the room with delayed retries, then pulls history and listens for incoming messages,
 * send-status changes and attachment progress. Every message ends up in one LinkedList, mDataList,
 * which the ChatRoomMsgAdapter reads directly: saveMessage appends at the bottom, and
 * saveMessageTop prepends older pages that are fetched whenever the list is scrolled to its top.
 * Custom "Delete" and "Recall" attachments are never listed themselves; their target uuids are
 * stored so that matching messages are removed or marked as cancelled, whether they arrived
 * earlier or arrive later. Callers construct the panel, call setSelfAnchor and
 * enterChatRoom(roomId, name, avatar), send through the send methods, and call destroy to
 * unregister observers and drop pending retries.
 */
package cn.priletia.auction.nim;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.R;
import cn.priletia.auction.adapter.nim.ChatRoomMsgAdapter;
import cn.priletia.auction.customview.nim.TreasureChatMessageType;
import cn.priletia.auction.factory.bean.ImUser;
import cn.priletia.auction.nim.custom.CustomAttachParser;
import cn.priletia.auction.nim.custom.TreasureChatRoomMessage;
import cn.priletia.auction.nim.custom.ZBCustomAttachment;
import cn.priletia.auction.view.CrashLinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 聊天室消息收发列表
 */
public class ChatRoomMsgListPanel {


    private static final String TAG = "ChatRoomMsgListPanel";
    /**
     * Page size for every history pull; a page shorter than this means no older history remains.
     */
    private static final int LOAD_MESSAGE_COUNT = 30;
    /**
     * Role values that setMessageAnchorTag writes under IM_MESSAGE_SENDER_ROLE_TAG in each
     * outgoing message's remote extension.
     */
    public static final String IM_MESSAGE_SENDER_SERVER = "S";
    public static final String IM_MESSAGE_SENDER_ANCHOR = "P";
    public static final String IM_MESSAGE_SENDER_NORMAL = "C";
    public static final String IM_MESSAGE_SENDER_ROLE_TAG = "PersonRole";

    public static final String BID_OUT = "BID_OUT";
    public static final String BID_OUT_TAG = "type";

    /**
     * Trim limits used by saveMessage: near the bottom the list is cut back to MESSAGE_CAPACITY,
     * while scrolled up it may grow to MAX_MESSAGE_CAPACITY before one oldest item is dropped per
     * new message.
     */
    private static final int MAX_MESSAGE_CAPACITY = 800;
    private static final int MESSAGE_CAPACITY = 300;


    /**
     * Compared in isMyMessage so that only chat-room messages are accepted.
     */
    public final SessionTypeEnum mSessionType = SessionTypeEnum.ChatRoom;
    private String mRoomId, mUserName, mAvatar;
    private ChatRoomMsgAdapter mMessageListAdapter;
    private RecyclerView mMessageListView;
    private Handler mHandler;
    private Activity mActivity;
    /**
     * The same instance is given to the adapter in initializeView, so any change here has to be
     * followed by an adapter notify to show up; index 0 is the oldest message.
     */
    private LinkedList<TreasureChatRoomMessage> mDataList;
    /**
     * Uuids named by Delete and Recall operations, received or sent; entries are only added, and
     * isDeleteMsg and isCancelMsg scan them for every message that is saved or loaded.
     */
    private List<String> mDeleteMsgList = new ArrayList<>();
    private List<String> mCancelMsgList = new ArrayList<>();
    /**
     * Failure counters for login and room entry; each attempt runs while its counter is 0 to 3, so
     * four failed attempts in a row end in the failure toast.
     */
    private int mRetryLoginCount = 0;
    private int mRetryEnterChatCount = 0;
    private boolean mSelfAnchor = false;
    private boolean mSelfServer = false;
    /**
     * Set while an older-history pull is in flight so repeated top-of-list scroll events start
     * only one request.
     */
    private boolean mFetching = false;
    /**
     * Cleared once a history page comes back empty or short; after that loadFromLocal no longer
     * requests anything.
     */
    private boolean mHasMoreHistoryMsg = true;

    /**
     * The first prepended page jumps to the bottom; later pages try to keep the reading position
     * instead.
     */
    private boolean mFirstScroll = true;
    /**
     * Set only by a successful room entry; onMsgSend refuses to send while it is false.
     */
    private boolean mSuccessEnterRoom = false;


    /**
     * initializeView runs first so the adapter and list exist before the status and progress
     * observers can fire; the Handler on the main looper runs the delayed login and entry retries
     * on the UI thread.
     */
    public ChatRoomMsgListPanel(Activity activity, String roomId, RecyclerView messageListView) {
        this.mRoomId = roomId;
        this.mActivity = activity;
        this.mMessageListView = messageListView;
        initializeView();
        registerObservers(true);
        mHandler = new Handler(mActivity.getMainLooper());
    }

    /**
     * Ignores other rooms, then copies the new send or attachment status onto the stored copy of
     * the message.
     */
    private Observer<ChatRoomMessage> messageStatusObserver = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            if (!isMyMessage(message)) {
                return;
            }
            onMessageStatusChange(message);

        }
    };

    /**
     * Forwards upload and download progress; onAttachmentProgressChange finds the row but shows
     * nothing.
     */
    private Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            onAttachmentProgressChange(progress);
        }
    };

    /**
     * Registered only after the room has been entered. Each message for this room goes through
     * saveMessage, so operator messages and duplicates are handled there. isShowingBottom is
     * checked after the batch is added, against the larger list.
     */
    private Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {

        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.size() == 0) {
                return;
            }
            Log.i("incomingChatRoomMsg", JSONObject.toJSONString(messages));
            for (ChatRoomMessage message : messages) {
                if (!isMyMessage(message)) {
                    continue;
                }
                saveMessage(message);
            }
            doScrollToBottom(isShowingBottom());
        }
    };

    /**
     * Handles the newest page pulled when the room status returns to LOGINED, for example after a
     * reconnect, and merges it into the list.
     */
    private RequestCallback<List<ChatRoomMessage>> newerCallback = new RequestCallback<List<ChatRoomMessage>>() {

        @Override
        public void onSuccess(List<ChatRoomMessage> messages) {
            List<TreasureChatRoomMessage> rawdata = new ArrayList<>();
            if (messages != null) {
                // Walks the page from its end to its start so the oldest message is saved first
                // and ends up above the newer ones.
                for (int i = messages.size() - 1; i > -1; i--) {
                    TreasureChatRoomMessage treasureChatRoomMessage = new TreasureChatRoomMessage();
                    treasureChatRoomMessage.setMessage(messages.get(i));
                    rawdata.add(treasureChatRoomMessage);
                }
                // If the local list no longer lines up with this page, it is dropped and rebuilt
                // from the page; otherwise saveMessage skips the messages already held.
                if (isCleanLocalMsg(rawdata, mDataList)) {
                    Log.i("laqushuju", ">三十条");
                    mDataList.clear();
                }
                Log.i("laqushuju", "<三十条");
                for (TreasureChatRoomMessage treasureChatRoomMessage : rawdata) {
                    saveMessage(treasureChatRoomMessage.getMessage());
                }

            }
            doScrollToBottom(isShowingBottom());
        }

        // A failed or thrown pull leaves the list as it is.
        @Override
        public void onFailed(int code) {

        }

        @Override
        public void onException(Throwable exception) {

        }
    };

    /**
     * 是否需要清空本地数据
     *
     * @param newMsgs   获取的三十条数据
     * @param localMsgs 本地数据
     */
    private boolean isCleanLocalMsg(List<TreasureChatRoomMessage> newMsgs, List<TreasureChatRoomMessage> localMsgs) {
        if (localMsgs == null || localMsgs.size() <= 0) {
            return false;
        }
        // Only the newest locally held message whose status is success decides the result. If that
        // message is missing from the fresh page there is a gap, so the list is cleared. Example:
        // the local list ends with message X (success) followed by a failed send; if X is not
        // among the 30 pulled, this returns true. With no successful message it returns false.
        for (int i = localMsgs.size() - 1; i > -1; i--) {
            MsgStatusEnum status = localMsgs.get(i).getMessage().getStatus();
            if (status == MsgStatusEnum.success) {
                if (!newMsgs.contains(localMsgs.get(i))) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Handles one page of older history requested by loadFromLocal and prepends the usable
     * messages above the current list.
     */
    private RequestCallback<List<ChatRoomMessage>> oldCallback = new RequestCallbackWrapper<List<ChatRoomMessage>>() {

        @Override
        public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
            // Clearing the flag on failure lets the next scroll to the top try again.
            if (code != ResponseCode.RES_SUCCESS || exception != null) {
                mFetching = false;
                return;
            }

            if (messages == null || messages.size() == 0) {
                mHasMoreHistoryMsg = false;
                return;
            }
            // Example: a pull of 30 that returns 12 messages marks the history as exhausted, but
            // those 12 are still shown.
            if (messages.size() < LOAD_MESSAGE_COUNT) {
                mHasMoreHistoryMsg = false;
            }

            // The last element of the page is its oldest message, and anchor() uses it for the
            // next pull. It is taken before any filtering, so the anchor moves back even when the
            // whole page is filtered out.
            firstMsg = new TreasureChatRoomMessage(messages.get(messages.size() - 1));

            // addFirst on every accepted message turns the newest-first page into oldest-first
            // order, ready to be put in front of mDataList.
            LinkedList<TreasureChatRoomMessage> tcmList = new LinkedList<>();
            for (ChatRoomMessage message : messages) {
                if (!isMyMessage(message)) {
                    continue;
                }
                MsgTypeEnum msgType = message.getMsgType();
                MsgAttachment attachment = message.getAttachment();
                if (msgType == MsgTypeEnum.custom
                        && attachment != null && attachment instanceof ZBCustomAttachment) {
                    ZBCustomAttachment customAttachment = (ZBCustomAttachment) attachment;
                    String msgTypeStr = customAttachment.getMsgType();
                    String uuid = customAttachment.getValue();
                    // An operator message may name a message already shown or one in this same
                    // page, so both lists are searched. A target that is older still is caught
                    // later by the stored uuid.
                    if ("Delete".equals(msgTypeStr)) {
                        mDeleteMsgList.add(uuid);
                        deleteMsg(uuid);
                        deleteMsgInList(uuid, tcmList);
                    } else if ("Recall".equals(msgTypeStr)) {
                        mCancelMsgList.add(uuid);
                        cancelMsg(uuid);
                        cancelMsgInList(uuid, tcmList);
                    }
                    continue;
                }
                // Only image, text, audio and video messages are listed; every other type is
                // dropped.
                if (msgType == MsgTypeEnum.image
                        || msgType == MsgTypeEnum.text
                        || msgType == MsgTypeEnum.audio
                        || msgType == MsgTypeEnum.video) {
                    TreasureChatRoomMessage chatMessage = new TreasureChatRoomMessage();
                    chatMessage.setMessage(message);
                    if (isCancelMsg(chatMessage)) {
                        chatMessage.changeMsgType(TreasureChatMessageType.cancel);
                        // Skips messages that are already in the list.
                        if (!mDataList.contains(chatMessage)) {
                            tcmList.addFirst(chatMessage);
                        }
                    } else if (!isDeleteMsg(chatMessage)) {
                        if (!mDataList.contains(chatMessage)) {
                            tcmList.addFirst(chatMessage);
                        }
                    }
                }


            }


            // mFetching is cleared only after the page has been inserted, so a scroll event fired
            // by the insertion cannot start an overlapping pull.
            saveMessageTop(tcmList);
            mFetching = false;
        }
    };

    /**
     * Apply a recall or delete to the displayed list.
     */
    private void cancelMsg(String uuid) {
        cancelMsgInList(uuid, mDataList);
    }

    private void deleteMsg(String uuid) {
        deleteMsgInList(uuid, mDataList);
    }

    /**
     * Only the first message with this uuid is changed. The adapter is told through onCancel and
     * then fully refreshed.
     */
    private void cancelMsgInList(String uuid, List<TreasureChatRoomMessage> tcmList) {
        for (TreasureChatRoomMessage message : tcmList) {
            if (message.getMessage().getUuid().equals(uuid)) {
                message.changeMsgType(TreasureChatMessageType.cancel);
                mMessageListAdapter.onCancel(message);
                mMessageListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Returns right after the removal, so the loop never advances over the changed list.
     */
    private void deleteMsgInList(String uuid, List<TreasureChatRoomMessage> tcmList) {
        for (TreasureChatRoomMessage message : tcmList) {
            if (message.getMessage().getUuid().equals(uuid)) {
                tcmList.remove(message);
                mMessageListAdapter.onDelete(message);
                mMessageListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Observes room connection status once the room has been entered. Each time the status becomes
     * LOGINED, the latest page is pulled with the empty message from newer() as its anchor and
     * merged by newerCallback.
     */
    private Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData statusCode) {
            Log.i("Logstatus", "" + statusCode.status);
            switch (statusCode.status) {

                case LOGINED:
                    //获取在线聊天室聊天历史记录
                    NIMClient.getService(ChatRoomService.class)
                            .pullMessageHistoryEx(mRoomId, newer().getTime(), LOAD_MESSAGE_COUNT, QueryDirectionEnum.QUERY_OLD)
                            .setCallback(newerCallback);
                    break;
                default:
                    break;
            }
            if (statusCode.status == StatusCode.UNLOGIN) {
                NIMClient.getService(ChatRoomService.class).getEnterErrorCode(mRoomId);
            }
        }
    };

    /**
     * Posted by postLoginImTaskDelay to try the login again.
     */
    private Runnable mLoginImRunable = new Runnable() {
        @Override
        public void run() {
            loginIm();
        }
    };

    /**
     * Gives up with a toast once the counter exceeds 3. Otherwise it enters with the stored nick
     * and avatar, and mRequestCallback handles the result.
     */
    private void enterChatRoom() {
        if (mRetryEnterChatCount > 3) {
            Toast.makeText(mActivity, R.string.enter_chat_room_failed, Toast.LENGTH_LONG).show();
            return;
        }
        //enter room by roomId and user info
        EnterChatRoomData data = new EnterChatRoomData(mRoomId);
        data.setAvatar(mAvatar);
        data.setNick(mUserName);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1)
                .setCallback(mRequestCallback);
    }

    /**
     * Requests up to LOAD_MESSAGE_COUNT room messages older than anchor() from the SDK;
     * oldCallback handles them.
     */
    private void loadFromLocal() {
        if (mFetching) {
            return;
        }
        if (mHasMoreHistoryMsg) {
            mFetching = true;
            NIMClient.getService(ChatRoomService.class)
                    .pullMessageHistoryEx(mRoomId, anchor().getTime(), LOAD_MESSAGE_COUNT, QueryDirectionEnum.QUERY_OLD)
                    .setCallback(oldCallback);
        }
    }

    /**
     * Oldest message of the last older page; it anchors the next pull so paging keeps moving back
     * even when that message was filtered out.
     */
    private TreasureChatRoomMessage firstMsg;

    /**
     * An empty list anchors on an empty message with time 0. Otherwise it uses firstMsg, or the
     * top of the list before any older page has arrived.
     */
    private IMMessage anchor() {
        if (mDataList.size() == 0) {
            return ChatRoomMessageBuilder.createEmptyChatRoomMessage(mRoomId, 0);
        } else {
            return (firstMsg == null ? mDataList.get(0) : firstMsg).getMessage();
        }
    }

    private IMMessage newer() {
        return ChatRoomMessageBuilder.createEmptyChatRoomMessage(mRoomId, 0);
    }

    /**
     * Gives up when retries are used up or no global user exists. When the SDK is not logged in
     * yet, it logs in first and enters the room on success; when already logged in, it enters at
     * once. The custom attachment parser is registered on both paths.
     */
    private void loginIm() {
        if (mRetryLoginCount > 3 || GlobalContext.getUSER() == null) {
            Toast.makeText(mActivity, R.string.enter_chat_room_failed, Toast.LENGTH_LONG).show();
            return;
        }


        Log.d("NIMClient", "login im retryCount = " + mRetryLoginCount);

        ImUser imUser = GlobalContext.getUSER().getImUser();
        String account = imUser.getUsername();
        String token = imUser.getPassword();
        Log.d("NIMClient", "NIMClient Status=" + NIMClient.getStatus());

        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            Log.d("NIMClient", "login im imUser account = " + account);

            // 创建用户信息对象
            LoginInfo loginInfo = new LoginInfo(account, token);
            RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    Log.d("NIMClient", "im login success");
                    // A success resets the counter, so later failures get four fresh attempts
                    // again.
                    mRetryLoginCount = 0;
                    // 进入聊天室
                    enterChatRoom();

                    NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
                }

                @Override
                public void onFailed(int code) {
                    Log.d("NIMClient", "im login failed=" + code);
                    // Failure and exception both count an attempt and schedule another loginIm
                    // three seconds later.
                    mRetryLoginCount++;
                    postLoginImTaskDelay();
                }

                @Override
                public void onException(Throwable exception) {
                    exception.getStackTrace();
                    Log.d("NIMClient", "im login exception=" + exception.getMessage());
                    exception.printStackTrace();
                    mRetryLoginCount++;
                    postLoginImTaskDelay();
                }
            };
            NIMClient.getService(AuthService.class).login(loginInfo)
                    .setCallback(callback);
        } else {
            enterChatRoom();
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        }
    }

    /**
     * 重试进入聊天室
     */
    private Runnable mEnterChatRoomRunable = new Runnable() {
        @Override
        public void run() {
            enterChatRoom();
        }
    };


    /**
     * On success the counter is reset, the online-status and incoming-message observers are
     * registered for the first time, and the first page of history is requested. Failures schedule
     * another enterChatRoom after three seconds and keep sending blocked.
     */
    private RequestCallback mRequestCallback = new RequestCallback<EnterChatRoomResultData>() {
        @Override
        public void onSuccess(EnterChatRoomResultData result) {
            Log.d(TAG, "login im *********success********");
            mRetryEnterChatCount = 0;
            NIMClient.getService(ChatRoomServiceObserver.class)
                    .observeOnlineStatus(onlineStatus, true);

            NIMClient.getService(ChatRoomServiceObserver.class)
                    .observeReceiveMessage(incomingChatRoomMsg, true);
            loadFromLocal();
            mSuccessEnterRoom = true;
        }

        @Override
        public void onFailed(int code) {
            Log.d(TAG, "login im Failed$$$$$$$$$$$$$");
            mRetryEnterChatCount++;
            postEnterChatRoomTaskDelay();
            mSuccessEnterRoom = false;
        }

        @Override
        public void onException(Throwable exception) {
            Log.d(TAG, "login im Exception@@@@@@@@@@");
            mRetryEnterChatCount++;
            postEnterChatRoomTaskDelay();
            mSuccessEnterRoom = false;
        }
    };

    /**
     * Removing the pending runnable before posting keeps at most one entry retry queued; the delay
     * is 3 * 1000 = 3000 ms.
     */
    private void postEnterChatRoomTaskDelay() {
        mHandler.removeCallbacks(mEnterChatRoomRunable);
        long retryDelay = 3 * 1000;
        mHandler.postDelayed(mEnterChatRoomRunable, retryDelay);
    }

    /**
     * Same one-pending-retry rule for login, also with a 3000 ms delay.
     */
    private void postLoginImTaskDelay() {
        mHandler.removeCallbacks(mLoginImRunable);
        long retryDelay = 3 * 1000;
        mHandler.postDelayed(mLoginImRunable, retryDelay);
    }

    /**
     * Stops both retry loops and removes all four observers. The room itself is left only through
     * exitChatRoom.
     */
    public void destroy() {
        mHandler.removeCallbacks(mLoginImRunable);
        mHandler.removeCallbacks(mEnterChatRoomRunable);
        registerObservers(false);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeOnlineStatus(onlineStatus, false);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(incomingChatRoomMsg, false);
    }

    /**
     * Sets the role that setMessageAnchorTag stamps on outgoing messages and routes the adapter's
     * recall and delete actions back to mMessageHandleListener.
     */
    public void setSelfAnchor(boolean isAnchor, boolean isServer, ChatRoomMsgAdapter.AdapterEventListener listener) {
        mSelfAnchor = isAnchor;
        mSelfServer = isServer;
        mMessageListAdapter.setSelfAnchor(isAnchor, isServer);
        mMessageListAdapter.setListener(listener);
        mMessageListAdapter.setMessageHandleListener(mMessageHandleListener);
    }

    private void setIMSelfNameAndAvatar(String name, String avatarUrl) {
        mMessageListAdapter.setSelfNameAndAvatar(name, avatarUrl);
    }

    /**
     * Local recall and delete: each sends an operator message naming the target uuid, records that
     * uuid and updates the local item. Once the send is accepted, the operator message also passes
     * through saveMessage, which applies the same uuid to the list.
     */
    private ChatRoomMsgAdapter.MessageHandleListener mMessageHandleListener = new ChatRoomMsgAdapter.MessageHandleListener() {

        @Override
        public void cancelMsg(TreasureChatRoomMessage message) {
            sendCustomOperatorMessage("Recall", message.getMessage().getUuid());
            mCancelMsgList.add(message.getMessage().getUuid());
            message.changeMsgType(TreasureChatMessageType.cancel);
        }

        @Override
        public void deleteMsg(TreasureChatRoomMessage message) {
            sendCustomOperatorMessage("Delete", message.getMessage().getUuid());
            mDeleteMsgList.add(message.getMessage().getUuid());
            mDataList.remove(message);
        }
    };

    /**
     * Sending is refused with a toast until the room has been entered. The message is added to the
     * list and the view scrolls down right away, without waiting for the send result; the callback
     * then sets success or fail and refreshes the adapter.
     */
    public void onMsgSend(final ChatRoomMessage message) {

        if (!mSuccessEnterRoom) {
            Toast.makeText(mActivity, R.string.not_in_chat_room, Toast.LENGTH_SHORT).show();
            return;
        }

        NIMClient.getService(ChatRoomService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        message.setStatus(MsgStatusEnum.success);
                        mMessageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        message.setStatus(MsgStatusEnum.fail);
                        mMessageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        message.setStatus(MsgStatusEnum.fail);
                        mMessageListAdapter.notifyDataSetChanged();
                    }
                });

        Log.i("message", "" + message.getMsgType());
        saveMessage(message);
        doScrollToBottom(true);
    }

    private void doScrollToPosition(int position) {
        mMessageListView.scrollToPosition(position);
    }

    /**
     * Scrolls to the last adapter index, size - 1.
     */
    public void doScrollToBottom(boolean needScroll) {
        if (needScroll) {
            mMessageListView.scrollToPosition(mMessageListAdapter.getData().size() - 1);
        }
    }

    /**
     * Captures the last visible position before prepending. After n messages are added at the top,
     * it scrolls to (n - 1) + lastVisible - 1. Example: 30 older messages with last visible row 9
     * scroll to position 37, near the row's new index 39. The very first page scrolls to the
     * bottom instead.
     */
    private void saveMessageTop(List<TreasureChatRoomMessage> messages) {


        int count = messages.size() - 1;
        int firstIndex = mLayoutManager.findLastVisibleItemPosition();


        mDataList.addAll(0, messages);
        mMessageListAdapter.notifyDataSetChanged();

        if (mFirstScroll) {
            mFirstScroll = false;
            doScrollToBottom(true);
        } else {

            doScrollToPosition(count + firstIndex - 1);
        }

    }

    /**
     * Operator messages only update the delete or recall lists and the shown items. Other
     * non-media types are dropped. Media messages are added at the end unless already present or
     * deleted; a recalled one is added but marked as cancelled.
     */
    public void saveMessage(ChatRoomMessage message) {
        MsgTypeEnum msgType = message.getMsgType();
        MsgAttachment attachment = message.getAttachment();
        if (msgType == MsgTypeEnum.custom
                && attachment != null && attachment instanceof ZBCustomAttachment) {
            ZBCustomAttachment customAttachment = (ZBCustomAttachment) attachment;
            String msgTypeStr = customAttachment.getMsgType();
            String uuid = customAttachment.getValue();
            if ("Delete".equals(msgTypeStr)) {
                mDeleteMsgList.add(uuid);
                deleteMsg(uuid);
            } else if ("Recall".equals(msgTypeStr)) {
                mCancelMsgList.add(uuid);
                cancelMsg(uuid);
            }
            Log.i("saveMessage", "!!");
            return;
        }

        if (msgType != MsgTypeEnum.image
                && msgType != MsgTypeEnum.text
                && msgType != MsgTypeEnum.audio
                && MsgTypeEnum.video != msgType) {
            Log.i("saveMessage", "@@");
            return;
        }
        String uuid = message.getUuid();
        int originSize = mDataList.size();
        boolean isChange = false;
        // No trimming happens near the top, so the rows the user is paging through are never
        // removed.
        if (!isShowingTop()) {
            //超过最大容量
            if (originSize >= MESSAGE_CAPACITY && isShowingBottom()) {
                // Near the bottom with 305 messages, the loop polls 305 - 300 = 5 of the oldest,
                // and adding the new message gives 301.
                for (int i = mDataList.size() - MESSAGE_CAPACITY; i > 0; i--) {
                    mDataList.poll();
                }
                isChange = true;
            } else if (!isShowingBottom() && originSize >= MAX_MESSAGE_CAPACITY) {
                mDataList.poll();
                isChange = true;
            }
        }

        TreasureChatRoomMessage chatMessage = new TreasureChatRoomMessage();
        chatMessage.setMessage(message);
        if (isCancelMsg(chatMessage)) {
            chatMessage.changeMsgType(TreasureChatMessageType.cancel);
            if (!mDataList.contains(chatMessage)) {
                mDataList.add(chatMessage);
            }
        } else if (!isDeleteMsg(chatMessage)) {
            if (!mDataList.contains(chatMessage)) {
                mDataList.add(chatMessage);
            }
        }
        // Trimming shifts every position, so it needs a full refresh. Otherwise only an actual
        // addition notifies an insert, and a duplicate or deleted message notifies nothing.
        if (isChange) {
            mMessageListAdapter.notifyDataSetChanged();
        } else if (mDataList.size() > originSize) {
            mMessageListAdapter.notifyItemInserted(mDataList.size() - 1);
        }

    }


    /**
     * Linear scans over every recorded uuid, used while saving and while loading history.
     */
    private boolean isCancelMsg(TreasureChatRoomMessage message) {
        for (String cancelMsgId : mCancelMsgList) {
            if (cancelMsgId.equals(message.getMessage().getUuid())) {
                return true;
            }
        }
        return false;
    }

    private boolean isDeleteMsg(TreasureChatRoomMessage message) {
        for (String deleteMsgId : mDeleteMsgList) {
            if (deleteMsgId.equals(message.getMessage().getUuid())) {
                return true;
            }

        }
        return false;
    }

    /**
     * Stores the room and the user's nick and avatar for enterChatRoom(), starts the asynchronous
     * login chain, and passes the name and avatar to the adapter right away.
     */
    public void enterChatRoom(String roomId, String userName, String avatar) {
        mRoomId = roomId;
        mUserName = userName;
        mAvatar = avatar;
        loginIm();
        setIMSelfNameAndAvatar(userName, avatar);
    }

    /**
     * Asks the SDK to leave the current room; observers stay registered until destroy.
     */
    public void exitChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(mRoomId);
    }


    /**
     * Used by isShowingTop, isShowingBottom and saveMessageTop to read visible positions.
     */
    CrashLinearLayoutManager mLayoutManager;

    /**
     * Builds the layout manager, the list and the adapter that shares it, and hooks the scroll
     * listener that loads older history.
     */
    private void initializeView() {
        mLayoutManager = new CrashLinearLayoutManager(mActivity);
        mMessageListView.setLayoutManager(mLayoutManager);
        mMessageListView.requestDisallowInterceptTouchEvent(true);

        mMessageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDataList = new LinkedList<>();
        mMessageListAdapter = new ChatRoomMsgAdapter(mActivity, mMessageListView, mDataList);
        mMessageListAdapter.closeLoadAnimation();
        mMessageListView.setAdapter(mMessageListAdapter);

        // This touch listener intercepts nothing and handles nothing, so touches pass through to
        // the list.
        mMessageListView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, final MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        mMessageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event that finds the list unable to scroll further up asks for older
                // history; mFetching and mHasMoreHistoryMsg in loadFromLocal keep this to one
                // request at a time.
                if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else {
                    recyclerView.canScrollVertically(1);
                }
            }
        });
    }


    private void onScrolledToTop() {
        loadFromLocal();
    }


    /**
     * Each send method builds a room message of its type, stamps the sender role and passes it to
     * onMsgSend.
     */
    public void sendTextMessage(String text) {
        ChatRoomMessage textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(mRoomId, text);
        setMessageAnchorTag(textMessage);
        onMsgSend(textMessage);
    }

    public void sendAudioMessage(File audioFile, long duration) {
        ChatRoomMessage audioMessage = ChatRoomMessageBuilder.createChatRoomAudioMessage(mRoomId, audioFile, duration);
        setMessageAnchorTag(audioMessage);
        onMsgSend(audioMessage);
    }

    public void sendVideoMessage(File videoFile, long fileLength, int width, int height, String displayName) {
        Log.i("sendVideoMessage", "!!!!!!!!!!!!");
        ChatRoomMessage videoMessage = ChatRoomMessageBuilder.createChatRoomVideoMessage(mRoomId, videoFile, fileLength, width, height, displayName);
        setMessageAnchorTag(videoMessage);
        onMsgSend(videoMessage);
    }

    private void setMessageAnchorTag(ChatRoomMessage message) {
        Map<String, Object> hashMap = new HashMap<>();
        if (mSelfAnchor) {
            hashMap.put(IM_MESSAGE_SENDER_ROLE_TAG, IM_MESSAGE_SENDER_ANCHOR);
        } else if (mSelfServer) {
            hashMap.put(IM_MESSAGE_SENDER_ROLE_TAG, IM_MESSAGE_SENDER_SERVER);
        } else {
            hashMap.put(IM_MESSAGE_SENDER_ROLE_TAG, IM_MESSAGE_SENDER_NORMAL);
        }
        message.setRemoteExtension(hashMap);
    }

    /**
     * The image path is wrapped in a File for the builder.
     */
    public void sendImageMessage(String imgFilepath, String displayName) {
        File imgFile = new File(imgFilepath);
        ChatRoomMessage imageMessage = ChatRoomMessageBuilder.createChatRoomImageMessage(mRoomId, imgFile, displayName);
        setMessageAnchorTag(imageMessage);
        onMsgSend(imageMessage);
    }

    /**
     * Builds a custom message whose ZBCustomAttachment carries the operator type ("Recall" or
     * "Delete") and the target uuid. It goes through onMsgSend, so it is sent only after the room
     * has been entered.
     */
    public void sendCustomOperatorMessage(String operatorType, String uuid) {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enablePush = false;
        config.enableUnreadCount = false;
        ZBCustomAttachment customAttachment = ZBCustomAttachment.obtain(operatorType, uuid);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(mRoomId, customAttachment);
        setMessageAnchorTag(message);
        onMsgSend(message);
    }

    /**
     * Finds the stored copy by uuid and copies the new status and attachment status onto it. Audio
     * and avchat items also take the new attachment. Only that row is refreshed.
     */
    private void onMessageStatusChange(IMMessage message) {
        int index = getItemIndex(message.getUuid());
        if (index >= 0 && index < mDataList.size()) {
            TreasureChatRoomMessage item = mDataList.get(index);
            item.getMessage().setStatus(message.getStatus());
            item.getMessage().setAttachStatus(message.getAttachStatus());
            if (item.getMessage().getMsgType() == MsgTypeEnum.audio || item.getMessage().getMsgType() == MsgTypeEnum.avchat) {
                item.getMessage().setAttachment(message.getAttachment());
            }
            refreshViewHolderByIndex(index);
        }
    }


    /**
     * The row is looked up, but no progress is shown.
     */
    private void onAttachmentProgressChange(AttachmentProgress progress) {
        int index = getItemIndex(progress.getUuid());
        if (index >= 0 && index < mDataList.size()) {
            // 附件进度不做展示
        }
    }

    /**
     * Posts the single-row refresh to the UI thread; a negative index is ignored.
     */
    private void refreshViewHolderByIndex(final int index) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }
                mMessageListAdapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * Linear search by uuid; returns -1 when no item has it.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (TextUtils.equals(mDataList.get(i).getMessage().getUuid(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Accepts only non-null chat-room messages whose session id equals the current room id.
     */
    public boolean isMyMessage(ChatRoomMessage message) {
        return message != null
                && message.getSessionType() == mSessionType
                && message.getSessionId() != null
                && message.getSessionId().equals(mRoomId);
    }


    /**
     * true adds and false removes the status and attachment-progress observers. They are
     * registered from the constructor, while the online and incoming observers wait for room
     * entry.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(messageStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeAttachmentProgress(attachmentProgressObserver, register);
    }

    public void setLiveStatus(boolean liveStatus) {
        mMessageListAdapter.setLiveStatus(liveStatus);
    }

    public void onPause() {
        mMessageListAdapter.onPause();
    }


    /**
     * True when the first visible position is 2 or less, which includes -1 when nothing is laid
     * out yet.
     */
    public boolean isShowingTop() {
        Log.e("viesibleItem", mLayoutManager.findFirstVisibleItemPosition() + "!1");
        int top = mLayoutManager.findFirstVisibleItemPosition();
        if (top <= 2) {
            return true;
        }
        return false;
    }

    /**
     * True when the last visible row is within two of the end. Example: with 50 messages this
     * needs a last visible position of 48 or more. An empty list gives -2 <= -1, so it counts as
     * showing the bottom.
     */
    public boolean isShowingBottom() {
        int viesibleItem = mLayoutManager.findLastVisibleItemPosition();
        Log.e("viesibleItem", viesibleItem + "@@" + mDataList.size());
        if (mDataList.size() - 2 <= viesibleItem) {
            return true;
        }
        return false;
    }


}
