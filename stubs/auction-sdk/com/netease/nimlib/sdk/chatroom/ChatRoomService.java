// Stand-in for the NetEase NIM SDK's ChatRoomService: only the members this app calls. Rooms live
// in this process: a message sent to a room goes to the receive observers of that room here.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public interface ChatRoomService {
    /**
     * Enters the room; needs a logged-in account (fails with 1000 otherwise) and a room id (404).
     * retryCount is how often the SDK would retry a failed enter.
     */
    AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    /** The logged-in account leaves the room. */
    void exitChatRoom(String roomId);

    /**
     * Sends to a room the sender entered (fails with 1000 otherwise, 13004 when the sender is
     * muted there); on success the observers registered through
     * ChatRoomServiceObserver.observeReceiveMessage by the room's other members get the message.
     */
    AbortableFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /**
     * Up to limit messages sent to the room before (QUERY_OLD, newest first) or after (QUERY_NEW,
     * oldest first) startTime; a startTime of 0 with QUERY_OLD means "from now".
     */
    AbortableFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit,
                                                                QueryDirectionEnum direction);

    /** Code of the last failed enter of the room, 0 when it did not fail. */
    int getEnterErrorCode(String roomId);
}
