// Stand-in for the NetEase NIM SDK's EnterChatRoomResultData: only the members this app calls.
package com.netease.nimlib.sdk.chatroom.model;

/**
 * Result of entering a room.
 */
public class EnterChatRoomResultData {
    private final String roomId;

    public EnterChatRoomResultData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
