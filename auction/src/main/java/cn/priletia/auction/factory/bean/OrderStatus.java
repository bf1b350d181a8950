/*
 * Order states, each carrying a fixed Chinese label that getDesc returns.
 */
package cn.priletia.auction.factory.bean;

public enum OrderStatus {

    W("等待买家付款"),
    P("买家已付款"),
    S("卖家已发货"),
    F("交易成功"),
    C("交易关闭"),
    R("退款中的订单"),
    T("交易处理中");

    private String desc;

    OrderStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
