/*
 * Lot states, each carrying a fixed Chinese display label that getDesc returns.
 */
package cn.priletia.auction.factory.bean;

public enum LotStatus {

    D("草稿"),
    W("待审核"),
    N("未开始"),
    A("拍卖中"),
    F("已结束");

    private String desc;

    LotStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
