// Stand-in for the NetEase NIM SDK's ChatRoomMessageBuilder: only the members this app calls.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

/**
 * Builds outgoing chat-room messages from the logged-in account.
 */
public class ChatRoomMessageBuilder {

    /** Not a message: an anchor standing for a point in time, for history queries. */
    public static ChatRoomMessage createEmptyChatRoomMessage(String roomId, long time) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.undef);
        message.setUuid("");
        message.setTime(time);
        return message;
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    /** duration in ms. */
    public static ChatRoomMessage createChatRoomAudioMessage(String roomId, File file, long duration) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.audio);
        message.setAttachment(new AudioAttachment(file, duration));
        return message;
    }

    /** duration in ms, width and height in pixels. */
    public static ChatRoomMessage createChatRoomVideoMessage(String roomId, File file, long duration, int width,
                                                             int height, String displayName) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.video);
        message.setAttachment(new VideoAttachment(file, duration, width, height, displayName));
        return message;
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.image);
        message.setAttachment(new ImageAttachment(file, displayName));
        return message;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessage message = create(roomId, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }

    private static ChatRoomMessage create(String roomId, MsgTypeEnum type) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, type);
        message.setFromAccount(NimCore.getAccount());
        return message;
    }
}
