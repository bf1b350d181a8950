// Stand-in for the NetEase NIM SDK's ChatRoomServiceObserver: only the members this app calls.
// register true adds the observer, false removes it; events arrive on the main thread.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

import java.util.List;

public interface ChatRoomServiceObserver {
    /** A room's connection changed (UNLOGIN when the room is left). */
    void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register);

    /**
     * Messages others send to the rooms entered by the account logged in when the observer
     * registers.
     */
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);

    /** A sent message changed state (sending to success or fail). */
    void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register);

    /** File transfer progress; nothing is uploaded in-process, so never called. */
    void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register);
}
