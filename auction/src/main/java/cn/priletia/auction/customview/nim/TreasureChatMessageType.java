/*
 * Gives each chat room message kind a fixed int, with undef at -1 and the others at 0 to 11.
 */
package cn.priletia.auction.customview.nim;

/**
 * 聊天室消息类型，value 作为 ChatRoomMsgAdapter 的 item 类型。cancel 是本地的“消息已撤回”条目。
 */
public enum TreasureChatMessageType {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    video(3),
    location(4),
    file(5),
    avchat(6),
    notification(7),
    tip(8),
    robot(9),
    custom(10),
    cancel(11);

    /**
     * Not the ordinal: for every constant the value is one less, so text is ordinal 1 and value 0.
     */
    private int value;

    TreasureChatMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
