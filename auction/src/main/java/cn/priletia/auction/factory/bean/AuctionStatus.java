/*
 * Five auction states keyed by single letters, each with a Chinese label from getDesc.
 */
package cn.priletia.auction.factory.bean;

public enum  AuctionStatus {
    D("草稿"),
    W("待审核"),
    N("未开始"),
    A("拍卖中"),
    F("已结束");

    private String desc;

    AuctionStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
