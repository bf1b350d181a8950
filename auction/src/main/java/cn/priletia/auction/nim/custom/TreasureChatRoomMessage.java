/*
 * Wraps a NIM chat-room message for a multi-type list adapter and derives the row type from the
 * message's own type. setMessage maps each NIM type to the same-named TreasureChatMessageType,
 * while changeMsgType sets the row type directly. Equality follows the wrapped message, which lets
 * the voice player recognise the message it is playing.
 */
package cn.priletia.auction.nim.custom;

import cn.priletia.auction.customview.nim.TreasureChatMessageType;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 聊天室消息
 *
 */
public class TreasureChatRoomMessage implements MultiItemEntity {

    /**
     * Stays null after either constructor until setMessage or changeMsgType runs, and getItemType
     * needs it to be set.
     */
    private TreasureChatMessageType mMsgType;
    private ChatRoomMessage mMessage;

    public TreasureChatRoomMessage() {
    }

    public TreasureChatRoomMessage(ChatRoomMessage msg) {
        this.mMessage = msg;
    }

    @Override
    public int getItemType() {
        return mMsgType.getValue();
    }


    public ChatRoomMessage getMessage() {
        return mMessage;
    }

    public void changeMsgType(TreasureChatMessageType type) {
        this.mMsgType = type;
    }

    public void setMessage(ChatRoomMessage message) {
        this.mMessage = message;
        switch (mMessage.getMsgType()) {
            case avchat:
                mMsgType = TreasureChatMessageType.avchat;
                break;
            case audio:
                mMsgType = TreasureChatMessageType.audio;
                break;
            case custom:
                mMsgType = TreasureChatMessageType.custom;
                break;
            case file:
                mMsgType = TreasureChatMessageType.file;
                break;
            case image:
                mMsgType = TreasureChatMessageType.image;
                break;
            case location:
                mMsgType = TreasureChatMessageType.location;
                break;
            case notification:
                mMsgType = TreasureChatMessageType.notification;
                break;
            case robot:
                mMsgType = TreasureChatMessageType.robot;
                break;
            case tip:
                mMsgType = TreasureChatMessageType.tip;
                break;
            case video:
                mMsgType = TreasureChatMessageType.video;
                break;
            case text:
                mMsgType = TreasureChatMessageType.text;
                break;
            case undef:
                mMsgType = TreasureChatMessageType.undef;
                break;
            // Types not listed above keep the previous row type.
            default:
                break;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this.mMessage != null) {
            TreasureChatRoomMessage temp = (TreasureChatRoomMessage) obj;
            return mMessage.isTheSame(temp.getMessage());
        }
        return super.equals(obj);
    }
}
