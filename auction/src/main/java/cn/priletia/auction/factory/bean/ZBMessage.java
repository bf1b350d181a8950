package cn.priletia.auction.factory.bean;

import cn.priletia.auction.nim.ZBMessageTyepe;

/**
 * EventBus message that carries a received push (JPUSH: a JPushBaseInfoBean) or a Meiqia customer
 * service message (MQ) to the message screens.
 */
public class ZBMessage {

    private ZBMessageTyepe type;
    private Object message;

    public ZBMessage(ZBMessageTyepe type, Object message) {
        this.type = type;
        this.message = message;
    }

    public ZBMessageTyepe getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}
