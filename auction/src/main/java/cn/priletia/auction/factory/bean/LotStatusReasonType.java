/*
 * Four reason codes, each paired with a short English description that getDesc returns unchanged.
 */
package cn.priletia.auction.factory.bean;

public enum LotStatusReasonType {
    AU("auction"),
    BL("bid limit"),
    FN("finish"),
    DL("delete price");

    private String desc;

    LotStatusReasonType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
