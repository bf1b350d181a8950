/*
 * Enumerates refund reasons, each carrying a Chinese description string exposed through getDesc.
 */
package cn.priletia.auction.factory.bean;

public enum RefundReasonType {
    N_S("卖家不发货"),
    O_T("其他理由");

    private String desc;

    RefundReasonType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
