/*
 * Payment product categories, each with a Chinese label that getDesc returns.
 */
package cn.priletia.auction.factory.bean;

public enum PayProductCategory {


    BB_B("买家保证金"),
    OD("订单"),
    CG("充值");

    private String desc;

    PayProductCategory(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
