/*
 * Enumerates return reasons, each with a Chinese description string returned by getDesc.
 */
package cn.priletia.auction.factory.bean;

public enum ReturnReasonType {
    N_L("就是不喜欢"),
    D_N("商品描述不符"),
    Q_I("商品质量问题"),
    O_T("其他理由");

    private String desc;

    ReturnReasonType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
